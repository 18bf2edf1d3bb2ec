/*
 * Sends a create-group request with the entered name and description for the current user. The
 * outcome reaches the activity's handler as code 0, 1 or 2.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXCreateGroupResponse;

class CreateGroupRunnable implements Runnable {
    final TXGroupsCreateActivity activity;
    private final String name;
    private final String groupDescription;

    CreateGroupRunnable(TXGroupsCreateActivity tXGroupsCreateActivity, String str, String str2) {
        this.activity = tXGroupsCreateActivity;
        this.name = str;
        this.groupDescription = str2;
    }

    @Override
    public void run() {
        ServiceException e1;
        try {
            // A null response and a response that is not OK are treated alike and send 1. A
            // ServiceException sends 2.
            TXCreateGroupResponse response = ServiceGateway.createGroup(this.name, this.groupDescription, UserSession.getInstance().user.getId(), 0, "");
            if (response == null || !response.resultOK()) {
                this.activity.handler.sendEmptyMessage(1);
                return;
            }
            // The group must be stored before code 0 is sent, because the handler reads
            // activity.group when it handles that code.
            this.activity.group = response.getGroup();
            this.activity.handler.sendEmptyMessage(0);
        } catch (ServiceException e) {
            e1 = e;
            e1.printStackTrace();
            this.activity.handler.sendEmptyMessage(2);
        }
    }
}
