/*
 * Button handler that only dismisses the dialog it was built with and leaves the member list
 * activity untouched.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	final TXSchoolMemberListActivity activity;
	private final Dialog dialog;

	DismissDialogListener3(TXSchoolMemberListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
