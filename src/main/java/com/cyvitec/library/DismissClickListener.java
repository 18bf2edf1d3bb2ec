package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the dialog given at construction; the activity reference is
 * stored but not used here.
 */
class DismissClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	private final Dialog dialog;

	DismissClickListener(TXCreateMomentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
