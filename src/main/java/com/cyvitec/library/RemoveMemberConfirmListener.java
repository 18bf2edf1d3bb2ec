/*
 * Dialog button that hands the stored user to the activity's runRemoveTask, then dismisses the
 * dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.model.TXUser;

class RemoveMemberConfirmListener implements View.OnClickListener {
	final TXSchoolMemberListActivity activity;
	private final TXUser user;
	private final Dialog dialog;

	RemoveMemberConfirmListener(TXSchoolMemberListActivity activity, TXUser user, Dialog dialog) {
		this.activity = activity;
		this.user = user;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The user object captured at construction is passed whole, not just its id.
		this.activity.runRemoveTask(this.user);
		this.dialog.dismiss();
	}
}
