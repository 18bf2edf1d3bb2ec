package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class FetchGroupProfileRunnable implements Runnable {
    final TXGroupsChatRoomActivity activity;

    FetchGroupProfileRunnable(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServiceException e1;
        try {
            TXGetGroupProfileResponse response = ServiceGateway.getGroupProfile(UserSession.getInstance().user.getId(), this.activity.groupId);
            // The group is stored before the result is checked, so it is replaced even on a failed
            // response. With no response at all the room keeps its group.
            this.activity.group = response == null ? this.activity.group : response.getGroup();
            if (response != null && response.resultOK()) {
                this.activity.uiHandler.sendEmptyMessage(0);
            } else if (response != null && response.getErrorCode().equals("2007")) {
                this.activity.uiHandler.sendEmptyMessage(3);
            }
        } catch (ServiceException e) {
            e1 = e;
            // Service errors go to handler with code 2, not to uiHandler.
            this.activity.handler.sendEmptyMessage(2);
            e1.printStackTrace();
        }
    }
}
