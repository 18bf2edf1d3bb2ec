/*
 * Runs a user search off the UI thread and reports back through the activity's handler: it stores
 * the found users in selectedUsers and sends 0 on success, or sends 1 on a failed response or
 * ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.responses.TXSearchUsersResponse;

class ContactSearchRunnable implements Runnable {

    final TXContactSearchActivity activity;
    private final String keyword;

    ContactSearchRunnable(TXContactSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    public void run() {
        try {
            // Page 1 with Integer.MAX_VALUE as page size asks for every match at once; the school
            // falls back to the session's when the activity has none.
            TXSearchUsersResponse response = com.cyvitec.service.ServiceGateway.searchUsersWithSchool(
                    UserSession.getInstance().user.getId(),
                    this.keyword,
                    TXSearchUsersRequest.TYPE.name,
                    1,
                    Integer.MAX_VALUE,
                    activity.school == null ? UserSession.getInstance().schoolId
                            : activity.school.schoolId);

            if ((response != null) && (response.resultOK())) {
                activity.selectedUsers = response.getUserList();

                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (com.cyvitec.service.ServiceException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
