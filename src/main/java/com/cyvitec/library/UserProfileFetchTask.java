/*
 * Fetches a given user's profile, as seen by the current user, on a worker thread and reports to
 * the message screen's handler: 24 with the user on success, 25 otherwise.
 */
package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

class UserProfileFetchTask implements Runnable {

	final TXMessageActivity activity;

	private final int userId;

	UserProfileFetchTask(TXMessageActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	public void run() {
		try {
			TXGetUserProfileResponse userProfileResponse = ServiceGateway
					.getUserProfile(UserSession.getInstance().user.getId(),
							userId);
			if (userProfileResponse != null && userProfileResponse.resultOK()) {
				TXUser user = userProfileResponse.getUser();
				// The user is marked with relation type 2 before it is saved locally under the
				// current user's id.
				user.setRelationType(2);
				DataManager.getInstance().saveUser(user,
						UserSession.getInstance().user.getId());
				Message message = activity.handler
						.obtainMessage(24);
				message.obj = user;
				// MessageHandler reads the TXUser from obj to update that user's session name and
				// thumbnail.
				activity.handler.sendMessage(message);
			} else {
				activity.handler.sendEmptyMessage(25);
			}
		} catch (Exception ex) {
			activity.handler.sendEmptyMessage(25);
			ex.printStackTrace();
		}
	}

}
