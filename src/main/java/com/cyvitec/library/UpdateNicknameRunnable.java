/*
 * Sends the user's new nickname in the group to the server and posts a code to activity.handler.
 * It posts 0 for success, 1 for a missing or refused reply, and 2 for a thrown ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXUpdateNicknameInGroupResponse;

class UpdateNicknameRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            int i = UserSession.getInstance().user.getId();
            // activity.group takes the nickname before the request is sent, so it holds the new
            // value whatever the outcome, and anything saving the group later stores that value.
            activity.group.setNickName(nickName);
            TXUpdateNicknameInGroupResponse txupdatenicknameingroupresponse = ServiceGateway.updateNicknameInGroup(activity.group.getId(), nickName, i);
            if(txupdatenicknameingroupresponse != null && txupdatenicknameingroupresponse.resultOK())
                activity.handler.sendEmptyMessage(0);
            else
                activity.handler.sendEmptyMessage(1);
        }
        catch(ServiceException serviceexception)
        {
            serviceexception.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }

    private final String nickName;
    final TXGroupChangeNameActivity activity;

    UpdateNicknameRunnable(TXGroupChangeNameActivity txgroupchangenameactivity, String s)
    {
        activity = txgroupchangenameactivity;
        nickName = s;
    }
}
