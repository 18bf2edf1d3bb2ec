package com.cyvitec.service.requests;

/**
 * Request body of device/verifyLogonStatus.
 */
public class VerifyLogonStatusRequest extends BaseServiceRequest {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
