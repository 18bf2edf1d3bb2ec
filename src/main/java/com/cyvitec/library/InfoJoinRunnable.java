/*
 * Sends a new name and description for the activity's group to the service on a background thread.
 * It reports the outcome to loadHandler as a code: 5 for success, 1 for a null or rejected
 * response, and 2 for a ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateGroupResponse;

class InfoJoinRunnable implements Runnable
{
	final TXGroupsInfoActivity activity;
	private final String name;
	private final String description;

	InfoJoinRunnable(TXGroupsInfoActivity activity, String name, String description)
	{
		this.activity = activity;
		this.name = name;
		this.description = description;
	}

	public void run()
	{
		try
		{
			TXUpdateGroupResponse response = ServiceGateway.updateGroup(UserSession.getInstance().user.getId(), activity.group.getId(), this.name, this.description);
			if (response != null)
			{
				if (response.resultOK())
				{
					// The local group is changed only after the server accepts the update, so a
					// failure leaves the old name and description in place.
					activity.group.setName(this.name);
					activity.group.setDescription(this.description);
					activity.loadHandler.sendEmptyMessage(5);
				}
				else
				{
					activity.loadHandler.sendEmptyMessage(1);
				}
			}
			else {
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
