/*
 * Builds an add-friend message from the dialog's text input, hands it to the profile service and
 * dismisses the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;

class SendFriendRequestListener implements OnClickListener {

    final TXUserProfileActivity activity;
    private final Dialog dialog;

    SendFriendRequestListener(TXUserProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TXMessageAddFriend message = new TXMessageAddFriend(activity.alertInput.getText().toString());
        message.messageId = AppUtils.generateUuid().toString();
        // The target user's id is stored negated in postTo.
        message.postTo = -activity.user.getId();
        message.scopeType = activity.scopeType;
        // The sender's id and name come from the logged-in session user.
        message.senderID = UserSession.getInstance().user.getId();
        message.senderName = UserSession.getInstance().user.getNickName();
        message.sendState = 1;
        // Only in scope type 1 does the message list the target id in requestIds and show the
        // adding-friend loading dialog. LoadingDialog.dismiss in ProfileMessageCallback can later
        // close that dialog.
        if(activity.scopeType == 1) {
            message.requestIds = new ArrayList<Integer>();
            message.requestIds.add(activity.user.getId());
            LoadingDialog.show(activity, ResourceIds2.adding_friend);
        }

        activity.profileService.onAddFriend(message);
        dialog.dismiss();
    }
}
