/*
 * Pushes the group's notification permission to the server off the main thread, using the
 * signed-in user's id from UserSession. The value sent is whatever the activity's group holds when
 * run starts. The outcome goes to activity.handler as what 0 or 2, and a ServiceException also
 * posts 2.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

class NotificationSettingRunnable implements Runnable {
    private final TXGroupDetailActivity activity;

    NotificationSettingRunnable(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int userId = UserSession.getInstance().user.getId();
            BaseServiceResponse response = ServiceGateway.updateNotificationPermission(activity.group.getId(), userId,
                    activity.group.getNotificationPermission());
            // Success posts 0; a rejected or null response posts the failure code 2.
            if (response != null && response.resultOK()) {
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
