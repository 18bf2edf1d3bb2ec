/*
 * Starts the activity's camera capture, then dismisses the dialog it was built with; the camera
 * request is issued before the dialog closes.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class PositiveDialogClickListener implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	private final Dialog dialog;

	PositiveDialogClickListener(TXMeUserInfoActivity activity,Dialog dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		dialog.dismiss();
	}

}
