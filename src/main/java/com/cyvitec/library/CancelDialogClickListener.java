/*
 * Click handler that closes the picker dialog held by TXCreateActivityActivity; it does nothing
 * else, so the activity stays open and any picker state is kept.
 */
package com.cyvitec.library;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final TXCreateActivityActivity activity;

	CancelDialogClickListener(TXCreateActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
	}
}
