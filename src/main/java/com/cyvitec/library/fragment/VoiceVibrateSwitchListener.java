/*
 * Saves the voice and vibration switches into boolean preferences, matching the button by identity
 * against the fragment's two switch fields.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.util.AppUtils;

class VoiceVibrateSwitchListener implements OnSwitchCheckedListener {
	
	final TXConfigurationFragment fragment;
	
	VoiceVibrateSwitchListener( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged( TXSwitchButton button, boolean isChecked ) {
		if ( button == fragment.voiceSwitch ) {
			// The stored value is the inverse of isChecked, so a checked switch saves false.
			AppUtils.saveBooleanPref("message_voice_switch", !isChecked);
		} else if ( button == fragment.vibrationSwitch ) {
			AppUtils.saveBooleanPref("message_vibrate_switch", !isChecked);
		}
	}
}
