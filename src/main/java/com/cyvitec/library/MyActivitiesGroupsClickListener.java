package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

/**
 * "+" on the user's own activities: pick one of the user's groups first (request 11). The picker
 * answers with result 2 and the group screen's intent, which onActivityResult starts.
 */
class MyActivitiesGroupsClickListener implements View.OnClickListener {
	final TXMyActivitiesActivity activity;

	MyActivitiesGroupsClickListener(TXMyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TXMyAllSocialGroupsActivity.class);
		intent.putExtra("intent_type", "activity_in_my");
		activity.startActivityForResult(intent, 11);
	}
}
