/*
 * Reacts to session messages posted to the group shown on the detail screen, after the base
 * handler has run. Add-friends messages are ignored. A dismiss message deletes the stored group,
 * tells the user and closes the screen. A leave message lowers the member count by one, for
 * example from 8 to 7, then updates the stored group and refreshes the views.
 */
package com.cyvitec.library;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXMessage;
import com.cyvitec.common.TXDataManager;
import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class GroupMessageListener extends MessageListener {
    final TXSocialGroupDetailActivity activity;

    GroupMessageListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionChanged(SessionMessageBundle messageBundle) {
        super.onSessionChanged(messageBundle);
        if (activity.group.getId() == messageBundle.message.postTo) {
            // The message is cast to TXMessage to read its type, so any message aimed at this
            // group must be a TXMessage or the cast throws.
            TXMessage.TXMessageType type = ((TXMessage) messageBundle.message).type;
            if (type != TXMessage.TXMessageType.MessageAddFriendsToGroup) {
                if (type == TXMessage.TXMessageType.MessageDismissGroup) {
                    TXDataManager.getInstance().deleteGroupById(activity.userId, activity.group.getId(), UserSession.getInstance().schoolId);
                    ToastUtil.showToast(activity.context, ResourceIds2.message_groupowner_dismiss_group);
                    activity.finish();
                } else if (type == TXMessage.TXMessageType.MessageLeaveGroup) {
                    activity.group.setMemberCount(activity.group.getMemberCount() - 1);
                    TXDataManager.getInstance().updateGroup(activity.group, activity.userId, UserSession.getInstance().schoolId);
                    activity.refreshViews();
                }
            }
        }
    }
}
