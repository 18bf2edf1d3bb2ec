/*
 * Click handler that leaves the voice-call screen, first rejecting the call when it is incoming
 * and its message's processStatus is 11.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class CancelCallListener implements OnClickListener {

    final TXVoiceCallActivity activity;

    CancelCallListener(TXVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.getCurrentCall().outgoing && activity.getCurrentCall().message.processStatus == 11) {
            activity.voiceCallManager.rejectCall();
        }
        // Cleared before finish(), so the activity skips whatever it does on stop when this flag
        // is set.
        activity.notifyOnStop = false;
        activity.finish();
    }

}
