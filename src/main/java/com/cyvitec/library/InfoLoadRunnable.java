/*
 * Fetches the current group's profile on a background thread and replaces activity.group with it.
 * It signals loadHandler with 0 on success, 1 for a null, failed or group-less response, and 2 on
 * ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class InfoLoadRunnable implements Runnable
{
	final TXGroupsInfoActivity activity;

	InfoLoadRunnable(TXGroupsInfoActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			TXGetGroupProfileResponse response = ServiceGateway.getGroupProfile(UserSession.getInstance().user.getId(), activity.group.getId());
			if (response != null)
			{
				// Checking response.group for null keeps activity.group from being replaced by
				// null.
				if (response.resultOK() && (response.group != null)) {
					activity.group = response.group;
					activity.loadHandler.sendEmptyMessage(0);
				}else {
					activity.loadHandler.sendEmptyMessage(1);
				}
			}else {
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
