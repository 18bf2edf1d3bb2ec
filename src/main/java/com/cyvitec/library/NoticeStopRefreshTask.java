/*
 * Delayed step of load-more: reloads the notifications into the activity, then stops the list's
 * load-more indicator, reaching the activity through its listener.
 */
package com.cyvitec.library;

class NoticeStopRefreshTask implements Runnable {
    final NoticeRefreshListener refreshListener;

    NoticeStopRefreshTask(NoticeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.loadNotifications();
        refreshListener.activity.noticeListView.stopLoadMore();
    }
}
