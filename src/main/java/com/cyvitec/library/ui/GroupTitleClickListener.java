/*
 * Opens the group detail screen with the owner's group as the "social_group" extra when the header
 * title row is tapped.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXSocialGroupDetailActivity;

class GroupTitleClickListener implements View.OnClickListener {

	final GroupMomentsView owner;

	GroupTitleClickListener(GroupMomentsView groupmomentsview) {
		super();
		owner = groupmomentsview;
	}

	@Override
	public void onClick(View view) {
		// Clicks from any other view are ignored.
		if (view == owner.titleLayout) {
			Intent socialGroupDetailIntent = new Intent(owner.context,
					TXSocialGroupDetailActivity.class);
			socialGroupDetailIntent.putExtra("social_group", owner.group);
			owner.context.startActivity(socialGroupDetailIntent);
		}
	}

}
