/*
 * Handles result codes for the group info screen. Code 0 fills in the group details, 1 shows a
 * request-failure toast, 4 reports a successful join and closes with RESULT_OK, and 5 records an
 * update.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupsInfoHandler extends Handler {
    final TXGroupsInfoActivity activity;

    GroupsInfoHandler(TXGroupsInfoActivity tXGroupsInfoActivity) {
        this.activity = tXGroupsInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed first for every code.
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                this.activity.fillGroupInfo();
                return;
            case 1:
                ToastUtil.showToast(this.activity, "\u8bf7\u6c42\u5931\u8d25");
                return;
            case 4:
                ToastUtil.showToast(this.activity, ResourceIds2.groups_join_success);
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            case 5:
                // groupModified records that an update succeeded. The title is refreshed from
                // activity.group, which must already hold the new name.
                this.activity.groupModified = true;
                this.activity.setTitleText(this.activity.group.getName());
                ToastUtil.showToast(this.activity, ResourceIds2.groups_update_success);
                return;
            default:
                return;
        }
    }
}
