/*
 * Pairs a user id with a list of TXSession parameters. The constructor stores the caller's list
 * reference itself, so later changes to that list show through.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXSession;

import java.util.List;

public class TXGetGroupSessionsRequest extends BaseServiceRequest {
	public int userId;
	public List<TXSession> sessionParams;

	public TXGetGroupSessionsRequest(int userId, List<TXSession> sessionParams) {
		super();

		this.userId = userId;
		this.sessionParams = sessionParams;
	}
}
