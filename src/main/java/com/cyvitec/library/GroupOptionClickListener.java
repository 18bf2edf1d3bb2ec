/*
 * Reacts to the title popup menu of TXGroupDetailActivity, closing the popup before acting. Index
 * 0 opens the chat unless the screen was reached from a chat. Index 1, and index 0 in that case,
 * ask for confirmation before leaving, with LeaveConfirmListener and DialogDismissListener on the
 * buttons. Other indexes do nothing.
 */
package com.cyvitec.library;

import android.app.AlertDialog;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class GroupOptionClickListener implements OnPopupItemSelectListener {
    final TXGroupDetailActivity activity;

    GroupOptionClickListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupItemSelected(PopupItem item, int index) {
        this.activity.titlePopup.dismiss();
        switch (index) {
            case 0:
                if (!this.activity.fromChat) {
                    this.activity.openChat();
                    break;
                }
                // falls through to the leave confirmation when opened from chat
            case 1:
                new AlertDialog.Builder(this.activity.context).setMessage(ResourceIds2.chat_group_leave_alert).setPositiveButton(ResourceIds2.confirm, new LeaveConfirmListener(this)).setNegativeButton(ResourceIds2.cancel, new DialogDismissListener(this)).create().show();
                break;
        }
    }
}
