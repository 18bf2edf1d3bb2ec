package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

/**
 * Pull-to-refresh of the group picker: rereads the local groups. Load-more is never enabled.
 */
class MyGroupsEmptyListener implements XListViewCallback {
    final TXMyAllSocialGroupsActivity activity;

    MyGroupsEmptyListener(TXMyAllSocialGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadGroups();
        activity.groupList.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        activity.groupList.stopLoadMore();
    }
}
