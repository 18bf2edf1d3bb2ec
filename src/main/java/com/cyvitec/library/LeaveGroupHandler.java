/*
 * Main-thread receiver for the leave request posted from the info screen. The loading dialog is
 * closed for every message, and only what 0 acts: it deletes the group from DataManager, opens
 * TXMainActivity with back_to_start and finishes. Any other code, including 3, leaves the user on
 * the screen without a message.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;

class LeaveGroupHandler extends Handler {
    private final TXGroupDetailInfoActivity activity;

    LeaveGroupHandler(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();
        switch (m.what) {
            case 0:
                DataManager.getInstance().deleteGroup(this.activity.groupId);
                Intent finalIntent = new Intent();
                finalIntent.putExtra("back_to_start", true);
                finalIntent.setClass(this.activity, TXMainActivity.class);
                this.activity.startActivity(finalIntent);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
