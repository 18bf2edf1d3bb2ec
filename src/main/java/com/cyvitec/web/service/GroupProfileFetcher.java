/*
 * Fetches, off the calling thread, the profile of the group whose id the dispatcher last stored in
 * postTo. It saves that group for the current user only when a response is present and reports OK.
 */
package com.cyvitec.web.service;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXGroup;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetGroupProfileResponse;

class GroupProfileFetcher implements Runnable {

	final ServiceStatus dispatcher;

	GroupProfileFetcher(ServiceStatus dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		try {
			int userId = UserSession.getInstance().user.getId();
			TXGetGroupProfileResponse response = ServiceGateway
					.getGroupProfile(userId, this.dispatcher.postTo);
			if (response != null && response.resultOK()) {
				TXGroup group = response.getGroup();
				DataManager.getInstance().saveGroup(group, userId);
			}
		} catch (ServiceException e) {
			// A failed request is only logged, and nothing is retried.
			e.printStackTrace();
		}

	}

}
