/*
 * Applies a sort menu choice and reloads the group list.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewItemClickListener;

class GroupListSortListener implements OnViewItemClickListener {

    final TXSocialGroupListActivity activity;

    GroupListSortListener(TXSocialGroupListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View view, int parentPosition) {
		// Item 0 selects orderType 1 and item 1 selects orderType 0; any other position keeps the
		// current order but still resets and reloads.
		if (parentPosition == 0) {
			activity.orderType = 1;
		} else if (parentPosition == 1) {
			activity.orderType = 0;
		}
		activity.resetList();
		activity.loadGroups(true);
    }
}
