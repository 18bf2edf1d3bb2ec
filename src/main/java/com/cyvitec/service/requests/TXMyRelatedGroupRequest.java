package com.cyvitec.service.requests;

/**
 * Request body of socialgroup/my.
 */
public class TXMyRelatedGroupRequest extends BaseServiceRequest {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
