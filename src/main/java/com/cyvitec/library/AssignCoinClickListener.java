/*
 * Handles the two title-bar buttons of the coin-assignment screen. The left button cancels and
 * closes the screen. The right button collects every member whose amount is nonzero and opens the
 * confirmation screen for a result.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

class AssignCoinClickListener implements View.OnClickListener {
	final TXAssignCoinActivity activity;

	AssignCoinClickListener(TXAssignCoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so a click from any other view does nothing.
		if (v == this.activity.leftButton) {
			// 返回
			this.activity.setResult(Activity.RESULT_CANCELED);
			((TXBaseActivity) this.activity.context).finish();
		} else if (v == this.activity.rightButton) {
			// next
			Intent intent = new Intent();
			intent.setClass(this.activity.context, TXAssignCoinConfirmActivity.class);

			ArrayList<TXUser> selectedUsers = new ArrayList<TXUser>();

			List<TXUser> members = this.activity.memberAdapter.getUsers();
			for (TXUser user: members) {
				// Members left at 0 are skipped. For example, amounts 5, 0 and 3 send two users to
				// the confirmation screen.
				if (user.getAmount() != 0) {
					selectedUsers.add(user);
				}
			}

			intent.putExtra("school", this.activity.school);
			intent.putExtra("member_list", selectedUsers);
			this.activity.startActivityForResult(intent, 0);
		}
	}
}
