/*
 * Sends the group's current name and description to the server. It posts 0 on success, 1 when the
 * reply is missing or refused, and 2 when the call throws a ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXUpdateGroupResponse;

class UpdateGroupRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            int i = UserSession.getInstance().user.getId();
            // The values are read from activity.group, so the screen must write the edited text
            // into it before this runs.
            TXUpdateGroupResponse txupdategroupresponse = ServiceGateway.updateGroup(i, activity.group.getId(), activity.group.getName(), activity.group.getDescription());
            if(txupdategroupresponse != null && txupdategroupresponse.resultOK())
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

    final TXGroupChangeNameActivity activity;

    UpdateGroupRunnable(TXGroupChangeNameActivity txgroupchangenameactivity)
    {
        activity = txgroupchangenameactivity;
    }
}
