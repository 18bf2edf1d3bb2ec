package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class GroupListRefreshListener implements XListViewCallback {

    final TXSocialGroupListActivity activity;

    GroupListRefreshListener(TXSocialGroupListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onRefresh() {
		activity.loadGroups(false);
		activity.resetList();
	}

	@Override
	public void onLoadMore() {
		activity.loadGroups(false);
	}
    
}
