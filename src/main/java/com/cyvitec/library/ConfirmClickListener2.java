/*
 * Confirms the user selection on the search result screen. It then either adds members to a group,
 * adds the selection to the activity, or returns the selection to the caller.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
	final TXListUserSearchResultActivity activity;
	ConfirmClickListener2(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// groupId is re-read from the intent on every click, and -1 means no group was passed.
		this.activity.groupId = this.activity.getIntent().getIntExtra(
				"groupId", -1);

		// A null or empty selection makes the click do nothing.
		if (this.activity.userAdapter.getSelectedUsers() == null
				|| this.activity.userAdapter.getSelectedUsers().size() == 0)
			return;
		// requestType 1 adds the selection to the activity; without a group the selection is returned to
		// the caller.
		if (this.activity.groupId != -1 && this.activity.requestType != 1) {
			this.activity.addSelectedMembers(this.activity.socialGroupType);
		} else if (this.activity.requestType == 1) {
			this.activity.addSelectedToActivity();
		} else {
			Intent data = new Intent();
			data.putExtra("users", this.activity.userAdapter.getSelectedUsers());
			this.activity.setResult(Activity.RESULT_OK, data);
			this.activity.finish();
		}
	}

}
