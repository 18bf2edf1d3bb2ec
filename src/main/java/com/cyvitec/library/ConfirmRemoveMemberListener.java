/*
 * Dialog button that starts the activity's transfer task with the stored user's id and nickname,
 * then dismisses the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXUser;

class ConfirmRemoveMemberListener implements View.OnClickListener {
	final TXSchoolMemberListActivity activity;
	private final TXUser user;
	private final Dialog dialog;

	ConfirmRemoveMemberListener(TXSchoolMemberListActivity activity, TXUser user, Dialog dialog) {
		this.activity = activity;
		this.user = user;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The values come from the user object captured at construction, read at click time.
		this.activity.runTransferTask(this.user.getId(), this.user.getNickName());
		this.dialog.dismiss();
	}
}
