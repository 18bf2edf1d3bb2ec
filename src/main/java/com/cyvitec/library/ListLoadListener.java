/*
 * List callbacks for the favorites screen: load-more fetches the next page through loadRemote, and
 * pull-to-refresh does nothing.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class ListLoadListener implements XListViewCallback {
    final TXMyFavoriteActivity activity;

    ListLoadListener(TXMyFavoriteActivity myfavoriteactivity) {
        activity = myfavoriteactivity;
    }

    @Override // com.cyvitec.library.view.XListViewCallback
    public void onLoadMore() {
        activity.loadRemote();
    }

    @Override // com.cyvitec.library.view.XListViewCallback
    public void onRefresh() {
    }
}
