/*
 * Whenever any message arrives, replaces the activity's user list with the nearby service's
 * current peers and pushes it to the list view; the message contents are ignored.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.application.TXApplication;

class RefreshHandler extends Handler {

    RefreshHandler(TXNearByUserListActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        activity.items.clear();
        activity.items.addAll(((TXApplication) activity.getApplication()).peekNearbyService().getPeers());
        activity.userListView.setItemsAndRefresh(activity.items);
    }

    final TXNearByUserListActivity activity;
}
