/*
 * Loads the profile of the group chosen in the group list on a background thread and reports to
 * listHandler. It sends 0 on success, 3 when the error code is "2007", and 2 otherwise or on
 * ServiceException. It also writes userId and selectedGroup on the screen, and the handler reads
 * selectedGroup when opening the detail screen.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class LoadGroupProfileTask implements Runnable {
	
	final TXGroupListActivity activity;

	LoadGroupProfileTask(final TXGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	
		try {
			
			// The user id is stored on the screen, not only used here, so other code on the screen
			// can read it.
			this.activity.userId = UserSession.getInstance().user.getId();
			
			TXGetGroupProfileResponse response = ServiceGateway.getGroupProfile(this.activity.userId, this.activity.selectedGroupId);
			
			// selectedGroup is replaced before the result is checked. The handler only opens it on
			// code 0. No response at all is a failure (code 2).
			this.activity.selectedGroup = response == null ? null : response.getGroup();
			
			if (response != null && response.resultOK()) {
				
				this.activity.listHandler.sendEmptyMessage(0);
			
			} else if (response != null && response.getErrorCode().equals("2007")) {
				
				// The error code is compared as a string, and it is checked only when a response
				// exists.
				this.activity.listHandler.sendEmptyMessage(3);
			
			} else {
				
				this.activity.listHandler.sendEmptyMessage(2);
			}
			
		} catch (ServiceException e) {
			
			this.activity.listHandler.sendEmptyMessage(2);

			e.printStackTrace();
		}
	}
}
