/*
 * Handles the result codes posted by CreateGroupRunnable for the group-creation screen. Code 0
 * saves the new group locally and opens its detail screen. Codes 1 and 2 show failure toasts, and
 * any other code is ignored.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class CreateGroupHandler extends Handler {
    final TXGroupsCreateActivity activity;

    CreateGroupHandler(TXGroupsCreateActivity tXGroupsCreateActivity) {
        this.activity = tXGroupsCreateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        Bundle bundle;
        // The loading dialog is dismissed first for every code, including unhandled ones, so no
        // result leaves it on screen.
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                // This relies on the runnable having stored the response group on the activity
                // before it sent 0.
                DataManager.getInstance().saveGroup(this.activity.group, UserSession.getInstance().user.getId());
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("social_group", this.activity.group);
                bundle.putBoolean("EnterByMain", this.activity.enterByMain);
                intent.putExtras(bundle);
                intent.setClass(this.activity, TXSocialGroupDetailActivity.class);
                this.activity.startActivity(intent);
                // RESULT_OK is set before finishing so the caller learns that a group was created.
                // The detail screen has already been started.
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
            case 1:
                ToastUtil.showToast(this.activity, ResourceIds2.create_group_fail);
                return;
            case 2:
                ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
                return;
            default:
                return;
        }
    }
}
