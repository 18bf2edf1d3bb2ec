/*
 * Main-thread receiver for the result of an exit request from TXGroupDetailInfoActivity. It closes
 * the loading dialog first. On what 0 it deletes the group from DataManager, sends the user to
 * TXMainActivity with back_to_start set and finishes the screen. On what 2 it shows a
 * connection-error toast, and any other code only closes the dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ExitGroupHandler extends Handler {
    private final TXGroupDetailInfoActivity activity;

    ExitGroupHandler(TXGroupDetailInfoActivity activity) {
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
            case 2:
                ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
                return;
            default:
                return;
        }
    }
}
