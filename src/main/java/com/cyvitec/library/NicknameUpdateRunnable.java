/*
 * Worker-thread body that sends the user's id, the group id and a nickname to
 * ServiceGateway.leaveGroup, reporting back only through the activity's leaveHandler.
 * currentUserId is first read from UserSession and kept on the activity.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

/**
 * Calls ServiceGateway.leaveGroup with the user's group nickname and reports to leaveHandler: 0
 * success, 3 on error code "2007".
 */
class NicknameUpdateRunnable implements Runnable {
    private final TXGroupDetailInfoActivity activity;

    NicknameUpdateRunnable(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.currentUserId = UserSession.getInstance().user.getId();
            String oldNickname = this.activity.group.getNickName();
            // When the group's nickname is null or empty, the profile nickname from UserSession is
            // sent instead.
            if (oldNickname == null || oldNickname.isEmpty()) {
                oldNickname = UserSession.getInstance().user.getNickName();
            }
            BaseServiceResponse response = ServiceGateway.leaveGroup(this.activity.currentUserId, this.activity.groupId, oldNickname);
            if (response.resultOK()) {
                this.activity.leaveHandler.sendEmptyMessage(0);
                return;
            }
            // Other error codes and a ServiceException send no message.
            if (response.getErrorCode().equals("2007")) {
                this.activity.leaveHandler.sendEmptyMessage(3);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }
}
