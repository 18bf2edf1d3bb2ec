/*
 * List callback for the notice view. Pull-to-refresh is ignored. Load-more schedules a
 * NoticeStopRefreshTask to run one second later on the current thread's looper.
 */
package com.cyvitec.library;

import android.os.Handler;

import com.cyvitec.library.view.XListViewCallback;

class NoticeRefreshListener implements XListViewCallback {
    final TXNoticeActivity activity;

    NoticeRefreshListener(TXNoticeActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // delay
        Handler handler = new Handler();
        handler.postDelayed(new NoticeStopRefreshTask(this), 1000);
    }
}
