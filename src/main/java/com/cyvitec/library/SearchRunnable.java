/*
 * Looks up a single group by the id string it was given, on a background thread. On success it
 * makes that group the only entry in activity.groups and posts 0 to the handler. A null or
 * rejected response gives 1, and a ServiceException gives 2.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class SearchRunnable implements Runnable
{
	final TXGroupsSearchActivity activity;
	private final String groupId;

	SearchRunnable(TXGroupsSearchActivity activity, String groupId)
	{
		this.activity = activity;
		this.groupId = groupId;
	}

	public void run()
	{
		try
		{
			// groupId must be numeric text; parseInt turns "42" into 42 before the request.
			TXGetGroupProfileResponse response = ServiceGateway.getGroupProfile(UserSession.getInstance().user.getId(), Integer.parseInt(this.groupId));
			if (response != null)
			{
				if (response.resultOK()) {
					this.activity.groups.clear();
					this.activity.groups.add(response.group);
					this.activity.handler.sendEmptyMessage(0);
				} else {
					this.activity.handler.sendEmptyMessage(1);
				}
			} else {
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
