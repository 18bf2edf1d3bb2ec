package com.cyvitec.service.requests;

/**
 * Request body of client/version/verify; appVersion is the inherited field.
 */
public class TXVerifyAppVersionRequest extends BaseServiceRequest {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
