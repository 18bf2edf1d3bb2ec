/*
 * Fetches another user's profile as seen by the session user and saves it locally under the
 * session user's id with relation type 1. A failed response or a ServiceException leaves local
 * data unchanged, and the error is only printed.
 */
package com.cyvitec.util;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

class FetchUserProfileTask implements Runnable {

	private final int userId;

	FetchUserProfileTask(int userId) {
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			TXGetUserProfileResponse response = ServiceGateway
					.getUserProfile(UserSession.getInstance().user.getId(), userId);
			if (response != null && response.resultOK()) {
				TXUser user = response.getUser();
				user.setRelationType(1);
				DataManager.getInstance().saveUser(user, UserSession.getInstance().user.getId());
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	}
}
