/*
 * Pull-list callback for the chat room that turns a refresh into a delayed history load through
 * DelayedRefreshRunnable2.
 */
package com.cyvitec.library;

import android.os.Handler;

import com.cyvitec.library.view.XListViewCallback;

class PanelEventAdapter implements XListViewCallback {
    final TXGroupsChatRoomActivity activity;

    PanelEventAdapter(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    /**
     * The Handler is created on the calling thread, so the load runs on that thread's looper.
     */
    @Override
    public void onRefresh() {
        // History loading starts 500 ms after a pull-to-refresh. Load-more does nothing.
        new Handler().postDelayed(new DelayedRefreshRunnable2(this), 500);
    }

    @Override
    public void onLoadMore() {
    }
}
