/*
 * Back button handler that closes the notice screen by finishing its activity.
 */
package com.cyvitec.library;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
    final TXNoticeActivity activity;

    NoticeBackClickListener(TXNoticeActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
