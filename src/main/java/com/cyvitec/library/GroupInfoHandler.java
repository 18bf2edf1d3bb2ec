/*
 * Handles results posted from TXGroupDetailInfoActivity's background work. The loading dialog is
 * closed for every message. On what 0 the current group is stored in DataManager under the
 * signed-in user's id from UserSession, and on what 2 a connection-error toast is shown. Any other
 * code does nothing further.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupInfoHandler extends Handler {
    private final TXGroupDetailInfoActivity activity;

    GroupInfoHandler(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();
        switch (m.what) {
            case 0:
                DataManager.getInstance().saveGroup(this.activity.group, UserSession.getInstance().user.getId());
                return;
            case 2:
                ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
                return;
            default:
                return;
        }
    }
}
