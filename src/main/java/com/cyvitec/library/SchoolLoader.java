/*
 * Sends the chosen selectedSchoolId to the service for the current user on a background thread. On
 * success it sets the school on activity.user, makes that object the session user, saves the
 * session and posts 0. Otherwise it posts 1, or 2 on ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;

class SchoolLoader implements Runnable
{
	final TXListSchoolActivity activity;

	SchoolLoader(TXListSchoolActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			TXUpdateUserInfoResponse response = ServiceGateway.updateSchool(UserSession.getInstance().user.getId(), this.activity.selectedSchoolId);

			if ((response != null) &&(response.resultOK()))
			{
				activity.user.setSchool(activity.selectedSchoolId);
				// The session user is swapped before saveToPreferences runs, so the save sees the
				// updated school.
				UserSession.getInstance().user = activity.user;
				UserSession.saveToPreferences();
				this.activity.handler.sendEmptyMessage(0);
			}
			else
			{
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
