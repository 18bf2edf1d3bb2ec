package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;

/**
 * Saves the chosen gender on the server and reports to the screen's handler: 0 on success, 1
 * when the server rejects it or there is no reply, 2 on a service error.
 */
class GenderUpdateTask implements Runnable {
	final TXMeModifyGenderActivity activity;

	GenderUpdateTask(TXMeModifyGenderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			TXUpdateUserInfoResponse response = ServiceGateway
					.updateGender(UserSession.getInstance().user.getId(),
							activity.gender);
			if ((response != null)
					&& (response
							.resultOK())) {
				// The local session copy is changed only after the server accepts, and it is saved
				// before the handler is told.
				activity.user = UserSession.getInstance().user;
				activity.user.setGender(activity.gender);
				UserSession.getInstance().user = activity.user;
				UserSession.saveToPreferences();
				activity.handler
						.sendEmptyMessage(0);
				return;
			}
			activity.handler
					.sendEmptyMessage(1);
			return;
		} catch (ServiceException e) {
			e.printStackTrace();
			activity.handler
					.sendEmptyMessage(2);
		}
	}
}
