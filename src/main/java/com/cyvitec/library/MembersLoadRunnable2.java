/*
 * Fetches the members of activity.groupId for the current user on a background thread. It keeps
 * them in activity.members and posts 0 to the activity's handler; 1 means a null or rejected
 * response and 2 a ServiceException. The list is stored before the message is sent, so the handler
 * finds it already set.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupMembersResponse;

class MembersLoadRunnable2 implements Runnable
{
	final TXGroupsMembersActivity activity;

	MembersLoadRunnable2(TXGroupsMembersActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			int userId = UserSession.getInstance().user.getId();
			TXGetGroupMembersResponse response = ServiceGateway.getGroupMembers(this.activity.groupId, userId);
			if (response != null)
			{
				if (response.resultOK()) {
					activity.members = response.getUserList();
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} else {
				activity.handler.sendEmptyMessage(1);
			}

		}
		catch (ServiceException e)
		{
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
