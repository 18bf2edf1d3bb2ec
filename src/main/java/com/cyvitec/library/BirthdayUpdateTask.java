/*
 * Runs on a worker thread and hands the outcome to userInfoHandler, which on 0 saves activity.user
 * locally and redraws the screen.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateUserInfoResponse;

/**
 * Sends selectedValue as the birthday. The session copy changes only after the server accepts it.
 * Results go to userInfoHandler as 0, 1 or 2.
 */
class BirthdayUpdateTask implements Runnable {
	final TXMeUserInfoActivity activity;

	BirthdayUpdateTask(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			TXUpdateUserInfoResponse response = ServiceGateway
					.updateBirthday(UserSession.getInstance().user.getId(),
							activity.selectedValue);
			if ((response != null)
					&& (response.resultOK())) {
				// activity.user is pointed at the session user before the birthday is set, so both
				// references carry the new value when UserInfoUpdateHandler saves it.
				activity.user = UserSession.getInstance().user;
				activity.user.setBirthday(activity.selectedValue);
				UserSession.getInstance().user = activity.user;
				UserSession.saveToPreferences();
				activity.userInfoHandler.sendEmptyMessage(0);
				return;
			}
			// A null reply and a rejected reply both end here.
			activity.userInfoHandler.sendEmptyMessage(1);
			return;
		} catch (ServiceException e) {
			e.printStackTrace();
			activity.userInfoHandler.sendEmptyMessage(2);
		}
	}
}
