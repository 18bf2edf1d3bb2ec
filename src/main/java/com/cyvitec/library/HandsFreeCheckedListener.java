/*
 * Switch listener for the voice-call screen that passes the checked state straight to the call
 * manager, turning the speaker on when checked and off when unchecked.
 */
package com.cyvitec.library;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class HandsFreeCheckedListener implements OnCheckedChangeListener {

    final TXVoiceCallActivity activity;

    HandsFreeCheckedListener(TXVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.voiceCallManager.setSpeakerOn(isChecked);
    }

}
