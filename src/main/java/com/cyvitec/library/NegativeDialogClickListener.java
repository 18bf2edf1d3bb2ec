/*
 * Starts the activity's album picker, then dismisses the dialog it was built with, so the dialog
 * closes after the request is made.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class NegativeDialogClickListener implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	private final Dialog dialog;

	NegativeDialogClickListener(TXMeUserInfoActivity activity,Dialog dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		activity.openAlbum();
		dialog.dismiss();
	}

}
