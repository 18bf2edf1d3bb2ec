/*
 * Checks on a background thread whether the current user's logon is still valid and stores the
 * response in activity.logonStatus, where the handler reads it. It then posts message 0 when the
 * response is OK and 1 otherwise; a ServiceException posts nothing.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;

class LoadUserInfoRunnable implements Runnable {
	final TXMainActivity activity;
	
	LoadUserInfoRunnable(TXMainActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {

		try {

			this.activity.logonStatus = ServiceGateway
					.verifyLogonStatus(UserSession.getInstance().user.getId());
			if (this.activity.logonStatus != null
					&& this.activity.logonStatus.resultOK()) {
				this.activity.handler.sendEmptyMessage(0);
			} else {
				this.activity.handler.sendEmptyMessage(1);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	};
}
