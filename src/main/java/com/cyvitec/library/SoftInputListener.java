/*
 * Reacts to the detail screen's input box. Closing it sets the window's soft input mode so the
 * keyboard stays hidden, while send does nothing here.
 */
package com.cyvitec.library;

import android.view.WindowManager;

import com.cyvitec.library.view.InputBoxCallback;

class SoftInputListener implements InputBoxCallback {
	final TXSocialGroupDetailActivity activity;
	
	SoftInputListener(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSend() {
		
	}

	@Override
	public void onDismiss() {
		//隐藏软键盘
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
}
