/*
 * Fetches one group's profile on a worker thread for the user in the current session and stores it
 * locally. It then renames the matching chat session to the group's current name. Callers start it
 * through SyncManager.fetchGroupProfile and learn of success through message 31. Failures only
 * print a stack trace and send no message.
 */
package com.cyvitec.web.service;

import android.os.Handler;

import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class GroupProfileTask implements Runnable
{
	final SyncManager manager;
	private final int groupId;
	private final Handler handler;

	GroupProfileTask(SyncManager paramSyncManager, int paramInt,
			Handler paramHandler)
	{
		this.manager = paramSyncManager;
		this.groupId = paramInt;
		this.handler = paramHandler;
	}

	public void run()
	{
        try
        {
            int userId = UserSession.getInstance().user.getId();
            TXGetGroupProfileResponse response = ServiceGateway.getGroupProfile(userId, this.groupId);
            if ((response != null) && (response.resultOK()))
            {
                // Type "0" goes to DataManager and "1" goes to TXDataManager. A group of any other
                // type is stored in neither, yet its session name is still updated below.
                if (response.group.getGroupType().equals("0")) 
                {
                    DataManager.getInstance().saveGroup(response.group, userId);
                }
                else if (response.group.getGroupType().equals("1"))
                {
                    TXDataManager.getInstance().saveGroup(response.group, userId);
                }
                DataManager.getInstance().updateSessionName(response.group.getId(), userId, response.group.getName());
                if (this.handler != null)
                    this.handler.sendEmptyMessage(31);
            }
        } catch (ServiceException localServiceException) {
            localServiceException.printStackTrace();
        }
    }
}
