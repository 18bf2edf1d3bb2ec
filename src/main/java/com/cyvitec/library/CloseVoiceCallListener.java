/*
 * Click handler that only finishes the voice-call activity, with no call-manager action and no
 * change to notifyOnStop.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class CloseVoiceCallListener implements OnClickListener {

    final TXVoiceCallActivity activity;

    CloseVoiceCallListener(TXVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
