/*
 * Main-thread end point for background requests from TXGroupDetailActivity: hideLoading runs for
 * every message, then what 0 saves the activity's group for its userId through DataManager and
 * what 2 shows the connection-error toast. Other codes only hide the loading view.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.util.ToastUtil;

class GroupDetailHandler extends Handler {
    private final TXGroupDetailActivity activity;

    GroupDetailHandler(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.hideLoading();
        switch (message.what) {
            case 0:
                DataManager.getInstance().saveGroup(this.activity.group, this.activity.userId);
                return;
            case 2:
                ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
                return;
            default:
                return;
        }
    }
}
