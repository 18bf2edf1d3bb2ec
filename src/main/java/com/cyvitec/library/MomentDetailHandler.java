/*
 * Reacts to favorite add and remove results on the moment detail screen: every message dismisses
 * the loading dialog first, and codes 32 to 35 then show a toast.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class MomentDetailHandler extends Handler {
    final TXMomentDetailActivity activity;

    MomentDetailHandler(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 32:
                ToastUtil.showToast(this.activity, ResourceIds2.add_favorite_success);
                // Codes 32 and 34 also refresh the on-screen favorite state; 33 and 35 only show
                // their toast, and any other code does nothing beyond closing the dialog.
                this.activity.updateFavoriteState();
                return;
            case 33:
                ToastUtil.showToast(this.activity, ResourceIds2.add_favorite_fail);
                return;
            case 34:
                ToastUtil.showToast(this.activity, ResourceIds2.remove_favorite_success);
                this.activity.updateFavoriteState();
                return;
            case 35:
                ToastUtil.showToast(this.activity, ResourceIds2.remove_favorite_fail);
                return;
            default:
                return;
        }
    }
}
