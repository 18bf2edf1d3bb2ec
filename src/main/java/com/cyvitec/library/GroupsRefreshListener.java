/*
 * Pull-to-refresh and load-more callbacks for the social groups list. Both call loadGroups for the
 * current tab held in page and differ only in the second argument, which is true for refresh.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class GroupsRefreshListener implements XListViewCallback {
    final TXMySocialGroupsActivity activity;

    GroupsRefreshListener(TXMySocialGroupsActivity mysocialgroupsactivity) {
        activity = mysocialgroupsactivity;
    }

    @Override // com.cyvitec.library.view.XListViewCallback
    public void onLoadMore() {
        activity.loadGroups(activity.page, false, false);
    }

    @Override // com.cyvitec.library.view.XListViewCallback
    public void onRefresh() {
        activity.loadGroups(activity.page, true, false);
    }
}
