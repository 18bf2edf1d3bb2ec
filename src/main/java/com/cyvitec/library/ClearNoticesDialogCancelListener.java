/*
 * Dismisses its dialog and does nothing else, so the notice list and the stored notifications stay
 * as they were.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

//清空所有通知取消Button响应
class ClearNoticesDialogCancelListener implements View.OnClickListener {
    final TXNoticeActivity activity;
    private final Dialog dialog;

    ClearNoticesDialogCancelListener(TXNoticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
