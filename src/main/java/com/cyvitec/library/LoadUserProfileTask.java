/*
 * Runnable that fetches the sponsor's profile as the current user and reports the outcome to the
 * activity's handler: 0 after storing the sponsor, and 1 on a failed answer or ServiceException.
 */
package com.cyvitec.library;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

class LoadUserProfileTask implements Runnable {

	final TXCreateActivityActivity activity;

	LoadUserProfileTask(TXCreateActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TXGetUserProfileResponse response = ServiceGateway.getUserProfile(UserSession.getInstance().user.getId(), activity.activity.getSponsorId());
			if (response != null && response.resultOK()) {
				// The sponsor is set before message 0 is sent, so the handler can read it when the
				// message arrives.
				activity.sponsor = response.getUser();
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}

}
