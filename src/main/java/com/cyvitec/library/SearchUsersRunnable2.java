/*
 * Runs one page request of a name search on a background thread and reports through
 * messageHandler. It sends 0 after appending the results, 3 for error code 2007, and 4 for any
 * other failure or a ServiceException. The handler, not this runnable, advances searchPage.
 */
package com.cyvitec.library;

import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.responses.TXSearchUsersResponse;

import java.util.ArrayList;

/**
 * Fetches page searchPage of a name search off the UI thread and appends the results to the adapter.
 */
class SearchUsersRunnable2 implements Runnable {
	final TXListUserSearchResultActivity activity;
	SearchUsersRunnable2(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		try {

			int userId = UserSession.getInstance().user.getId();
			TXSearchUsersResponse response = ServiceGateway.searchUsers(
					userId, this.activity.searchContent, TXSearchUsersRequest.TYPE.name,
					this.activity.searchPage);
			if (response != null && response.resultOK()) {
				ArrayList<TXUser> users = (ArrayList<TXUser>) response
						.getUserList();
				// Results are appended to the adapter from this background thread, before message
				// 0 asks the UI to refresh.
				this.activity.userAdapter.addAllUsers(users);
				this.activity.messageHandler.sendEmptyMessage(0);
			} else if (response != null && "2007".equals(response.getErrorCode()))
			{
				this.activity.messageHandler.sendEmptyMessage(3);
			} else {
				this.activity.messageHandler.sendEmptyMessage(4);
			}
		} catch (ServiceException e) {

			e.printStackTrace();
			this.activity.messageHandler.sendEmptyMessage(4);
		}
	}

}
