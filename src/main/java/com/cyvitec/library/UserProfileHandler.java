/*
 * Applies load results on the profile screen's thread. Message 0 refreshes the title and profile
 * and enables the three action buttons. Message 1 shows a server-connection error toast.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class UserProfileHandler extends Handler {

    final TXUserProfileActivity activity;

    UserProfileHandler(TXUserProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Dismissed for every message, including codes with no case below.
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0: {

                activity.nickname = activity.user.getNickName();
                // A null nickname leaves the title text as it was, though the profile is still
                // refreshed.
                if (activity.nickname != null) {
                    activity.titleText.setText(activity.nickname);
                }

                activity.refreshProfile();
                activity.sendMessageButton.setEnabled(true);
                activity.addFriendButton.setEnabled(true);
                activity.deleteFriendButton.setEnabled(true);
                break;
            }
            case 1: {
                ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
                break;
            }
        }
    }
}
