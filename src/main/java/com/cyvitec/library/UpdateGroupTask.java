/*
 * Sends the group's name and description with status 1 to the server on a background thread. It
 * reports to dismissHandler: 0 on success, 1 when the response is missing or not OK, and 2 on
 * ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateGroupResponse;

class UpdateGroupTask implements Runnable {
	
	final TXGroupDetailInfoActivity activity;
	
	UpdateGroupTask(final TXGroupDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
        try {
        	
        	int userId = UserSession.getInstance().user.getId();
        	
        	// The name and description are taken from the group as stored on the screen, and are
        	// sent together with status 1.
        	TXUpdateGroupResponse response = ServiceGateway.updateGroupWithStatus(userId, activity.group.getId(), 
        			activity.group.getName(), activity.group.getDescription(), 1);
			
			if (response != null && response.resultOK()) {

				this.activity.dismissHandler.sendEmptyMessage(0);
				
			} else {
				
				this.activity.dismissHandler.sendEmptyMessage(1);
			}
			
		} catch (ServiceException e) {

			e.printStackTrace();
			
			this.activity.dismissHandler.sendEmptyMessage(2);
		}
	}
}
