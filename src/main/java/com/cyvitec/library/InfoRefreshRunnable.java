/*
 * Asks the service, off the UI thread, to join the current user to the activity's group. It then
 * reports to loadHandler: 4 when accepted, 1 for a null or rejected response, 2 on
 * ServiceException. It changes no local state.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXJoinGroupResponse;

class InfoRefreshRunnable implements Runnable
{
	final TXGroupsInfoActivity activity;

	InfoRefreshRunnable(TXGroupsInfoActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			TXJoinGroupResponse response = ServiceGateway.joinGroup(UserSession.getInstance().user.getId(), activity.group.getId());
			if (response != null)
			{
				if (response.resultOK()) {
					activity.loadHandler.sendEmptyMessage(4);
				} else {
					activity.loadHandler.sendEmptyMessage(1);
				}
			} else {
				activity.loadHandler.sendEmptyMessage(1);
			}

		}
		catch (ServiceException e)
		{
			e.printStackTrace();
			activity.loadHandler.sendEmptyMessage(2);
		}
	}
}
