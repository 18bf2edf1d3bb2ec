/*
 * Switch listener for the voice-call screen that mutes the call when checked and unmutes it when
 * unchecked, through the activity's call manager.
 */
package com.cyvitec.library;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class MuteCheckedListener implements OnCheckedChangeListener {

    final TXVoiceCallActivity activity;

    MuteCheckedListener(TXVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.voiceCallManager.setMuted(isChecked);
    }

}
