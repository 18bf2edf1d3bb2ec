/*
 * Loads the current user's groups on a background thread, requesting up to 100 entries from offset
 * 0. It stores the list in activity.groups and signals the handler with 0. A null or rejected
 * response sends 1, and a ServiceException sends 2.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupsResponse;

class LoadGroupsRunnable implements Runnable
{
	final TXGroupsSearchActivity activity;

	LoadGroupsRunnable(TXGroupsSearchActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			TXGetGroupsResponse response = ServiceGateway.getGroupsByPage(UserSession.getInstance().user.getId(), 0, 100, true);
			if (response != null)
			{
				if (response.resultOK()) {
					this.activity.groups = response.getGroupList();
					this.activity.handler.sendEmptyMessage(0);
				} else {
					this.activity.handler.sendEmptyMessage(1);
				}
			}
			else {
				this.activity.handler.sendEmptyMessage(1);
			}
		}
		catch (ServiceException e)
		{
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
