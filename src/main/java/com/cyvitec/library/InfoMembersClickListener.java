/*
 * Opens TXGroupsMembersActivity for the group held by TXGroupsInfoActivity, passing only the
 * group's id in the groupId extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class InfoMembersClickListener implements View.OnClickListener
{
	final TXGroupsInfoActivity activity;

	InfoMembersClickListener(TXGroupsInfoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("groupId", this.activity.group.getId());
		intent.setClass(this.activity, TXGroupsMembersActivity.class);
		this.activity.startActivity(intent);
	}
}
