/*
 * Opens the social group detail screen for a moment's group when its group-name text is clicked,
 * using the adapter's context to start the activity.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXSocialGroupDetailActivity;
import com.cyvitec.model.TXMoment;

class GroupNameClickListener implements View.OnClickListener {

	final MomentListAdapter adapter;

	private final TXMoment moment;

	GroupNameClickListener(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		 Intent intent = new Intent();
		 intent.putExtra("groupId", moment.getGroupId());
		 // The group type extra is the string "1", so the receiving screen has to read it as a
		 // String extra.
		 intent.putExtra("social_group_type", "1");
		 intent.putExtra("social_group_name", moment.getGroupName());
		 intent.setClass(adapter.context, TXSocialGroupDetailActivity.class);
		 adapter.context.startActivity(intent);
	}
}
