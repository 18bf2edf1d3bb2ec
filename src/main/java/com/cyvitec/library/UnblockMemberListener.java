/*
 * Dialog button that calls the activity's runAdminTask with the stored user's id and false, then
 * dismisses the dialog. BlockMemberDialogListener makes the same call with true.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXUser;

class UnblockMemberListener implements View.OnClickListener {
	final TXSchoolMemberListActivity activity;
	private final TXUser user;
	private final Dialog dialog;

	UnblockMemberListener(TXSchoolMemberListActivity activity, TXUser user, Dialog dialog) {
		this.activity = activity;
		this.user = user;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.activity.runAdminTask(this.user.getId(), false);
		this.dialog.dismiss();
	}
}
