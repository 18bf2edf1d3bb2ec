package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler for a dialog's button that first dismisses the dialog and then finishes the
 * moment-creation activity, leaving that screen.
 */
class DismissAndFinishClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	private final Dialog dialog;

	DismissAndFinishClickListener(TXCreateMomentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
