package com.cyvitec.library;

import android.content.DialogInterface;

/**
 * Positive button of the leave confirmation; calls the activity's leaveGroup through the menu
 * listener.
 */
class LeaveConfirmListener implements DialogInterface.OnClickListener {
    private final GroupOptionClickListener groupOptionListener;

    LeaveConfirmListener(GroupOptionClickListener groupOptionListener) {
        this.groupOptionListener = groupOptionListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.groupOptionListener.activity.leaveGroup();
    }
}
