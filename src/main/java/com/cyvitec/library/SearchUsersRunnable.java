/*
 * Searches users by keyword for the add-members screen and posts an outcome code to
 * activity.handler. It posts 0 after storing the users, 3 for error code "2007", and 1 otherwise.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.responses.TXSearchUsersResponse;

import java.util.ArrayList;

class SearchUsersRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            TXSearchUsersResponse txsearchusersresponse = ServiceGateway.searchUsers(UserSession.getInstance().user.getId(), keyword, TXSearchUsersRequest.TYPE.name, 1);
            if(txsearchusersresponse != null && txsearchusersresponse.resultOK())
            {
                // The result list is stored before message 0 is posted, so the handler finds the
                // new list in activity.users.
                activity.users = (ArrayList)txsearchusersresponse.getUserList();
                activity.handler.sendEmptyMessage(0);
            } else
            if(txsearchusersresponse != null && txsearchusersresponse.getErrorCode().equals("2007"))
                activity.handler.sendEmptyMessage(3);
            else
                activity.handler.sendEmptyMessage(1);
        }
        catch(ServiceException serviceexception)
        {
            // On ServiceException message 1 is sent to the handler.
            serviceexception.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }

    private final String keyword;
    final TXGroupAddMembersActivity activity;

    SearchUsersRunnable(TXGroupAddMembersActivity txgroupaddmembersactivity, String s)
    {
        activity = txgroupaddmembersactivity;
        keyword = s;
    }
}
