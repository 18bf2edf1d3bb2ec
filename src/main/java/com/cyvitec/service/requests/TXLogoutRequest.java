package com.cyvitec.service.requests;

/**
 * Request body of logout.
 */
public class TXLogoutRequest extends BaseServiceRequest {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
