/*
 * Confirm handler for clearing notices. It empties the in-memory list and resets the skipped
 * count, then deletes the stored notifications for the session's user and school, and dismisses
 * the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.common.TXDataManager;

//清空所有通知确认Button响应
class ClearNoticesDialogListener implements View.OnClickListener {
    final TXNoticeActivity activity;
    private final Dialog dialog;

    ClearNoticesDialogListener(TXNoticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.messages.clear();
        activity.skippedNotifications = 0;
        // The adapter gets the now-empty list before the stored copy is deleted, so the screen is
        // already blank when the delete call is made.
        activity.noticeAdapter.setMessages(activity.messages);
        TXDataManager.getInstance().deleteNotifications(
                UserSession.getInstance().user.getId(),
                null,
                UserSession.getInstance().schoolId);
        dialog.dismiss();
    }
}
