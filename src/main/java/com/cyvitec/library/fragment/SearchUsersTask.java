/*
 * Runs a blocking user search through ServiceGateway for the current session user and reports to
 * the fragment's handler. On success it stores the returned list in searchResults and sends
 * message 0. A null response, a non-OK result or a ServiceException sends message 1.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.requests.TXSearchUsersRequest;
import com.cyvitec.service.responses.TXSearchUsersResponse;

import java.util.ArrayList;

class SearchUsersTask implements Runnable {
	final TXCyviTecFragment fragment;

	private final String query;

	SearchUsersTask(TXCyviTecFragment fragment, String query) {
		this.fragment = fragment;
		this.query = query;
	}

	@Override
	public void run() {
		TXSearchUsersResponse userRes;

		try {
			userRes = ServiceGateway.searchUsers(
					UserSession.getInstance().user.getId(), this.query,
					TXSearchUsersRequest.TYPE.name, 1);
			// Null and failed responses are treated the same way, and both send message 1, so
			// SearchResultHandler still dismisses its dialog.
			if (userRes == null || !userRes.resultOK()) {
				this.fragment.handler.sendEmptyMessage(1);
			} else {
				// searchResults is set before message 0 is sent, so the handler reads these results.
				this.fragment.searchResults = (ArrayList<TXUser>) userRes
						.getUserList();
				this.fragment.handler.sendEmptyMessage(0);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			this.fragment.handler.sendEmptyMessage(1);
		}
		return;
	}
}
