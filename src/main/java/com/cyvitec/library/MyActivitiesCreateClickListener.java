package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

/**
 * "+" on a group's activities: create an activity in that group (request 10).
 */
class MyActivitiesCreateClickListener implements View.OnClickListener {
	final TXMyActivitiesActivity activity;

	MyActivitiesCreateClickListener(TXMyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TXCreateActivityActivity.class);
		intent.putExtra("social_group", activity.group);
		activity.startActivityForResult(intent, 10);
	}
}
