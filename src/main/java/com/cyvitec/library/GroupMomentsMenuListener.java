/*
 * Routes the choices in the moments screen's popup menu by position.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.OnPopupItemSelectListener;

class GroupMomentsMenuListener implements OnPopupItemSelectListener {

    final TXSocialGroupMomentsActivity activity;

    GroupMomentsMenuListener(TXSocialGroupMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPopupItemSelected(PopupItem item, int parentPosition) {
		// Item 0 opens the moment editor through the activity; item 1 starts the create-activity
		// screen for this group under request code 10, so its result returns to the activity;
		// other positions do nothing.
		if (parentPosition == 0) {
			activity.openCreateMoment();
		} else if (parentPosition == 1) {
			Intent intent = new Intent(activity, TXCreateActivityActivity.class);
			intent.putExtra("social_group", activity.group);
			activity.startActivityForResult(intent, 10);
		}
	}
    
}
