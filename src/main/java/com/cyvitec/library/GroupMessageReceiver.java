/*
 * Keeps an open group detail screen in step with incoming session messages. Messages whose postTo
 * is not this group's id are ignored, and the rest are cast to TXMessage and sorted by type. A
 * dismissal deletes the group through TXDataManager, shows a toast and closes the screen. A member
 * leaving lowers the member count, persists it and redraws the screen.
 */
package com.cyvitec.library;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXMessage;
import com.cyvitec.util.ToastUtil;

class GroupMessageReceiver extends MessageListener {
    private final TXGroupDetailActivity activity;

    GroupMessageReceiver(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionChanged(SessionMessageBundle sessionMessageBundle) {
        super.onSessionChanged(sessionMessageBundle);
        if (this.activity.group.getId() == sessionMessageBundle.message.postTo) {
            TXMessage.TXMessageType type = ((TXMessage) sessionMessageBundle.message).type;
            // Add-friends messages return early, leaving the group data and the screen unchanged.
            if (type == TXMessage.TXMessageType.MessageAddFriendsToGroup) {
                return;
            }
            if (type == TXMessage.TXMessageType.MessageDismissGroup) {
                TXDataManager.getInstance().deleteGroupById(this.activity.userId, this.activity.group.getId(), UserSession.getInstance().schoolId);
                ToastUtil.showToast(this.activity.context, ResourceIds2.message_groupowner_dismiss_group);
                this.activity.finish();
            } else if (type == TXMessage.TXMessageType.MessageLeaveGroup) {
                // The count is adjusted locally rather than fetched again: a group showing 5
                // members shows 4 after bindData.
                this.activity.group.setMemberCount(this.activity.group.getMemberCount() - 1);
                TXDataManager.getInstance().updateGroup(this.activity.group, this.activity.userId, UserSession.getInstance().schoolId);
                this.activity.bindData();
            }
        }
    }
}
