/*
 * Searches users by keyword on a worker thread and reports back to the activity's handler with
 * message codes. On success it stores the user list in the activity and then sends 0. Error code
 * "2007" sends 3, and any other failure or a null response sends 1.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.responses.TXSearchUsersResponse;

import java.util.ArrayList;

class SearchUsersRunnable3 implements Runnable {
    final TXAddContactsActivity activity;
    private final String  keyword;

    SearchUsersRunnable3(TXAddContactsActivity parentActivity,
                         String keyword) {
        this.activity = parentActivity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        try {
            TXSearchUsersResponse response =
                    ServiceGateway.searchUsers(UserSession.getInstance().user.getId(),
                            keyword, TXSearchUsersRequest.TYPE.name, 1);
            if (response != null && response.resultOK()) {
                // users is assigned before the message is sent, so the handler sees the new list
                // when it handles code 0.
                activity.users =
                        (ArrayList) response.getUserList();
                activity.handler.sendEmptyMessage(0);
            } else {
                // The error code is read only when response is non-null; a null response goes
                // straight to code 1.
                if (response != null &&
                        response.getErrorCode().equals("2007")) {
                    activity.handler.sendEmptyMessage(3);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            }

        } catch (ServiceException e) {
            // On ServiceException the handler gets the general failure code 1.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
