/*
 * Runs the member request for TXGroupDetailInfoActivity and hands the outcome to the main thread
 * through membersHandler, using activity fields as the state shared by the two threads.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupMembersResponse;

import java.util.ArrayList;

/**
 * Loads the member list off the main thread and reports to membersHandler: 0 loaded, 3 on error
 * code "2007".
 */
class MembersLoadRunnable implements Runnable {
    private final TXGroupDetailInfoActivity activity;

    MembersLoadRunnable(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.currentUserId = UserSession.getInstance().user.getId();
            TXGetGroupMembersResponse response = ServiceGateway.getGroupMembers(this.activity.groupId, this.activity.currentUserId);
            if (response.resultOK()) {
                // members must be assigned before the message is sent, because the handler reads
                // it as soon as what 0 arrives.
                this.activity.members = (ArrayList) response.getUserList();
                this.activity.membersHandler.sendEmptyMessage(0);
                return;
            }
            // Other error codes and a thrown ServiceException post no message.
            if (response.getErrorCode().equals("2007")) {
                this.activity.membersHandler.sendEmptyMessage(3);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }
}
