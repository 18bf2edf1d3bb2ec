/*
 * Closes the message notification screen when its bound view is clicked, by finishing the activity
 * passed in.
 */
package com.cyvitec.library;

import android.view.View;

class MessageNotifyCloseListener implements View.OnClickListener {
    final TXMessageNotifyActivity activity;

    MessageNotifyCloseListener(TXMessageNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
