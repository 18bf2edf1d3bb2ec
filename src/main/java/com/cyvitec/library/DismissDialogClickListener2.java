/*
 * Closes the dialog given at construction when its view is clicked, with no other effect.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
	final TXMeUserInfoActivity activity;

	private final Dialog dialog;

	DismissDialogClickListener2(TXMeUserInfoActivity activity,Dialog dialog) {
		this.activity = activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
