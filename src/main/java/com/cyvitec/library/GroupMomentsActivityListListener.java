/*
 * On a click, opens the activity list screen for the moments screen's current group, passing the
 * group under social_group and intent_type set to 1.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.view.OnViewClickListener;

class GroupMomentsActivityListListener implements OnViewClickListener {

    final TXSocialGroupMomentsActivity activity;

    GroupMomentsActivityListListener(TXSocialGroupMomentsActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, TXGroupActivityListActivity.class);
		intent.putExtra("intent_type", 1);
		intent.putExtra("social_group", activity.group);
		activity.startActivity(intent);
	}
    
}
