/*
 * Click handler whose only action is dismissing the dialog it was built with, leaving all other
 * state untouched.
 */
package com.cyvitec.library.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final Dialog dialog;

	DismissDialogListener(MomentListAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
