/*
 * Opens TXSocialGroupDetailActivity for the group a moment belongs to. The group's id and name go
 * in as extras, along with a fixed social_group_type of "1".
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXSocialGroupDetailActivity;
import com.cyvitec.model.TXMoment;

class GroupDetailClickListener implements View.OnClickListener {
	final MomentGroupAdapter adapter;
	private final TXMoment moment;

	GroupDetailClickListener(MomentGroupAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("groupId", moment.getGroupId());
		intent.putExtra("social_group_type", "1");
		intent.putExtra("social_group_name", moment.getGroupName());
		// Both the target class and the launch go through the adapter's context field.
		intent.setClass(adapter.context, TXSocialGroupDetailActivity.class);
		adapter.context.startActivity(intent);
	}

}
