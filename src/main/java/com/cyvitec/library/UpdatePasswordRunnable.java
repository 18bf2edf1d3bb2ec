package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;

/**
 * Sends the password change off the UI thread and reports to the activity's handler: 0 success, 1
 * rejected, 2 ServiceException or no response.
 */
class UpdatePasswordRunnable implements Runnable {
	final TXMeChangePasswordActivity activity;
	private final String oldPassword;
	private final String newPassword;
	
	UpdatePasswordRunnable(TXMeChangePasswordActivity activity,
			String oldPassword, String newPassword) {
		this.activity=activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		try {
			int userId = UserSession.getInstance().user.getId();
			TXUpdateUserInfoResponse userResponse = ServiceGateway
					.updatePassword(userId, this.oldPassword, this.newPassword);
			if (userResponse != null && userResponse.resultOK()) {
				this.activity.handler.sendEmptyMessage(0);
			} else if (userResponse == null) {
				this.activity.handler.sendEmptyMessage(2);
			} else {
				// The error code must be stored before message 1 is sent, since
				// ChangePasswordHandler reads it from activity.errorCode.
				this.activity.errorCode = userResponse.getErrorCode();
				this.activity.handler.sendEmptyMessage(1);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(2);
		}
	}

}
