/*
 * Runs on a worker thread. On success it swaps the returned user into both activity.user and the
 * session, selects the school nickname for the session's current schoolId, and saves the session
 * before signalling userInfoHandler.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

/**
 * Reloads the current user's own profile and sends userInfoHandler 0 on success, 1 on rejection or no
 * reply, and 2 on a service error.
 */
class UserInfoReloadTask implements Runnable {
	final TXMeUserInfoActivity activity;

	UserInfoReloadTask(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// The same id is passed as viewer and subject, so the profile fetched is the user's
			// own.
			int currentUserId = UserSession.getInstance().user.getId();
			TXGetUserProfileResponse userProfileResponse = ServiceGateway
					.getUserProfile(currentUserId, currentUserId);
			if (userProfileResponse != null && userProfileResponse.resultOK()) {
				activity.user = userProfileResponse.getUser();
				String nickname=activity.user.getSchoolNicknames().get(UserSession.getInstance().schoolId);
				UserSession.getInstance().user = activity.user;
				// activity.user and the session user are the same object here, so the school name
				// set on one appears on both.
				UserSession.getInstance().user.setSchoolName(nickname);
				UserSession.getInstance().updateSchoolNickname(nickname);
				UserSession.saveToPreferences();
				activity.userInfoHandler.sendEmptyMessage(0);
			} else {
				activity.userInfoHandler.sendEmptyMessage(1);
			}
		} catch (ServiceException ex) {
			ex.printStackTrace();
			activity.userInfoHandler.sendEmptyMessage(2);
		}
	}
}
