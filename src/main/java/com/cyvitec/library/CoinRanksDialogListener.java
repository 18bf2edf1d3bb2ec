/*
 * Pull-to-refresh callbacks for the coin ranking list: a refresh stops the spinner and resets the
 * page, while load-more only stops its footer.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.XListViewCallback;

class CoinRanksDialogListener implements XListViewCallback {

    final TXCoinRanksListActivity activity;

    CoinRanksDialogListener(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.stopRefresh();
        activity.resetPage();
    }

    @Override
    public void onLoadMore() {
        activity.listView.stopLoadMore();
    }
}
