/*
 * Ends the current call and closes the voice-call screen.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class HangUpClickListener implements OnClickListener {

    final TXVoiceCallActivity activity;

    HangUpClickListener(TXVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an outgoing call that has not yet connected is cancelled. A connected outgoing call
        // and every incoming call are hung up.
        if(activity.getCurrentCall().outgoing) {
            if(!activity.voiceCallManager.isConnected()) {
                activity.voiceCallManager.cancelCall();
            } else {
                activity.voiceCallManager.hangUpCall();
            }
        } else {
            activity.voiceCallManager.hangUpCall();
        }
        // Cleared before finishing, in the same way as in CancelCallListener.
        activity.notifyOnStop = false;
        activity.finish();
    }

}
