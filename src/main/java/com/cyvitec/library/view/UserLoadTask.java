/*
 * Background runnable that fetches the sender of the owning message view and reports back through
 * the view's handler. what 0 means owner.user was assigned, and what 1 means the remote lookup
 * failed. Scopes other than 1 ask the nearby sender. Scope 1 tries local storage first and falls
 * back to a profile request, saving the fetched user locally.
 */
package com.cyvitec.library.view;

import android.app.Activity;

import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

class UserLoadTask implements Runnable {

	UserLoadTask(BaseMessageView baseMessageView) {
		this.owner = baseMessageView;
	}
	
	public void run() {
		if (owner.message.scopeType != 1) {
			// The context must be an Activity whose application is a TXApplication.
			Activity activity = (Activity) owner.context;
			owner.user = ((TXApplication) activity
					.getApplication()).getNearbySender().getUser(
					owner.message.senderID);
			// 0 is sent even when getUser returned null; AvatarLoadHandler then returns early on
			// the null user.
			owner.handler.sendEmptyMessage(0);
		} else {
			// owner.user is written on this worker thread and read later when AvatarLoadHandler
			// handles the message.
			owner.user = DataManager.getInstance().getUser(
					owner.message.senderID,
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
			if (owner.user == null) {
				try {
					TXGetUserProfileResponse response = ServiceGateway
							.getUserProfile(UserSession
									.getInstance().user.getId(),
									owner.message.senderID);
					// A null response, or one whose resultOK() is false, is reported as failure.
					if (null != response && response.resultOK()) {
						owner.user = response
								.getUser();
						// A remotely fetched user is saved with relation type 2, so
						// SystemMessageView.bindContent, which checks for type 1, does not treat
						// it as a friend.
						owner.user
								.setRelationType(2);
						DataManager.getInstance().saveUser(
								owner.user,
								UserSession
										.getInstance().user.getId());
						owner.handler.sendEmptyMessage(0);
					} else {
						owner.handler.sendEmptyMessage(1);
					}
				} catch (ServiceException e) {
					// Service errors are printed and reported as what 1, which AvatarLoadHandler
					// ignores.
					e.printStackTrace();
					owner.handler.sendEmptyMessage(1);
				}
			} else {
				owner.handler.sendEmptyMessage(0);
			}
		}
	}
	
	final BaseMessageView owner;

}
