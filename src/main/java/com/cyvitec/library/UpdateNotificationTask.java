/*
 * Sends the group's notification permission for the current user on a background thread. The
 * permission is the value the switch listener stored on the group. Only a successful response
 * posts 0 to notificationHandler, and ServiceException posts 2.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

class UpdateNotificationTask implements Runnable {
	
	final TXGroupDetailInfoActivity activity;
	
	UpdateNotificationTask(final TXGroupDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        try {
        	
        	int userId = UserSession.getInstance().user.getId();

			BaseServiceResponse baseResponse = ServiceGateway.updateNotificationPermission(activity.group.getId(), userId, activity.group.getNotificationPermission());
			
			// A missing or failed response posts nothing, so the handler gets no message in that
			// case.
			if (baseResponse != null && baseResponse.resultOK()) {
				
				this.activity.notificationHandler.sendEmptyMessage(0);
			}
			
		} catch (ServiceException e) {

			e.printStackTrace();
			
			this.activity.notificationHandler.sendEmptyMessage(2);
		}
	}
}
