/*
 * Handles results that UpdateUserInfoTask posts to the change-info screen. Message 0 stores the
 * user locally, shows a toast for an email change, and finishes the screen. Message 60004 shows
 * the email-exists toast and keeps the screen open. Any other code, such as 2, only dismisses the
 * loading dialog.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class UserChangeInfoHandler extends Handler {

    final TXUserChangeInfoActivity activity;

    UserChangeInfoHandler(TXUserChangeInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0: {
                DataManager.getInstance().saveUser(activity.user, UserSession.getInstance().user.getId());
                if(activity.type.contentEquals("email")) {
                    ToastUtil.showToast(activity, ResourceIds2.modify_email_success);
                }
                activity.finish();
                break;
            }
            case 60004: {
                ToastUtil.showToast(activity, ResourceIds2.modify_email_exist);
                break;
            }
        }
    }
}
