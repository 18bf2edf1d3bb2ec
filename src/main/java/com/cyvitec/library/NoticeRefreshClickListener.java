/*
 * Connects a button to the notice screen's clear-confirmation flow, not to any reload.
 */
package com.cyvitec.library;

import android.view.View;

class NoticeRefreshClickListener implements View.OnClickListener {
    final TXNoticeActivity activity;

    NoticeRefreshClickListener(TXNoticeActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        // Only delegates to the activity's showClearConfirm.
        activity.showClearConfirm();
    }
}
