/*
 * Click handler that clears every notice. It empties the activity's message list, resets its
 * skipped count and hands the empty list to the adapter. It then asks the data manager to delete
 * the current user's stored notifications for the current school, and closes the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

import com.cyvitec.common.TXDataManager;

class ClearNoticesConfirmListener implements View.OnClickListener {
    final TXNoticeActivity activity;
    private final Dialog dialog;

    ClearNoticesConfirmListener(TXNoticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.messages.clear();
        activity.skippedNotifications = 0;
        activity.noticeAdapter.setMessages(activity.messages);
        TXDataManager.getInstance().deleteNotifications(
                UserSession.getInstance().user.getId(),
                null,
                UserSession.getInstance().schoolId);
        dialog.dismiss();
    }
}
