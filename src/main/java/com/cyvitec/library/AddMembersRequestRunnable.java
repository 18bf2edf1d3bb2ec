/*
 * Sends the users collected in memberInfos to the server on the thread that runs it, then reports
 * to activity.handler. It posts 2 for success, 1 with the error details for a refusal, and -1 when
 * there is no reply.
 */
package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

class AddMembersRequestRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            int i = UserSession.getInstance().user.getId();
            BaseServiceResponse baseserviceresponse;
            // requestType "0" adds the users to the group through ServiceGateway. Any other value
            // adds them to the social group through ServiceApi.
            if(requestType.equals("0"))
                baseserviceresponse = ServiceGateway.addGroupMembers(i, activity.groupId.intValue(), activity.memberInfos);
            else
                baseserviceresponse = ServiceApi.addFriendsToSocialGroup(i, activity.groupId.intValue(), activity.memberInfos);
            if(baseserviceresponse != null && baseserviceresponse.resultOK())
            {
                activity.handler.sendEmptyMessage(2);
            } else
            {
                // On failure both lists are emptied, so the same users count as new at the next
                // confirm and can be sent again.
                activity.selectedUsers.clear();
                activity.memberInfos.clear();
                Message message = new Message();
                message.what = 1;
                if(baseserviceresponse != null)
                {
                    // errorCode and missingFriendId are written before the message is posted, so
                    // the handler finds them already set. For 20202 the description is parsed as
                    // that user's id, so it must be a number.
                    activity.errorCode = Integer.parseInt(baseserviceresponse.getErrorCode());
                    if(activity.errorCode == 20202)
                        activity.missingFriendId = Integer.parseInt(baseserviceresponse.getDescription());
                    else
                        message.obj = baseserviceresponse.getDescription();
                } else
                {
                    // no reply: the handler's default, "add failed"
                    message.what = -1;
                }
                activity.handler.sendMessage(message);
            }
        }
        catch(ServiceException serviceexception)
        {
            serviceexception.printStackTrace();
            // no reply: the handler's default, "add failed"
            activity.handler.sendEmptyMessage(-1);
        }
    }

    private final String requestType;
    final TXGroupAddMembersActivity activity;

    AddMembersRequestRunnable(TXGroupAddMembersActivity txgroupaddmembersactivity, String s)
    {
        activity = txgroupaddmembersactivity;
        requestType = s;
    }
}
