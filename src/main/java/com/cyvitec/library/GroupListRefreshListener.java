/*
 * Handles the list's pull gestures: refresh calls resetList before loading, load-more loads
 * without it, and both pass false to loadGroups.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class GroupListRefreshListener implements XListViewCallback {

    final TXSocialGroupListActivity activity;

    GroupListRefreshListener(TXSocialGroupListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		activity.resetList();
		activity.loadGroups(false);
	}

	@Override
	public void onLoadMore() {
		activity.loadGroups(false);
	}
    
}
