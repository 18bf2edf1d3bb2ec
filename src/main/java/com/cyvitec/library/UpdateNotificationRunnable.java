/*
 * Sends the group's current notification permission for the signed-in user to the server. It
 * reports the outcome to the activity's handler: message 0 on a successful response and 2 on a
 * service exception. A missing or rejected response sends no message.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

class UpdateNotificationRunnable implements Runnable {
	final TXSocialGroupDetailActivity activity;
	
	UpdateNotificationRunnable(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			int userId = UserSession.getInstance().user.getId();
			BaseServiceResponse updateNotificationResp = ServiceGateway.updateNotificationPermission(
					activity.group.getId(), 
					userId, 
					activity.group.getNotificationPermission());
			if(!(updateNotificationResp == null || !updateNotificationResp.resultOK())){
				activity.handler.sendEmptyMessage(0);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
