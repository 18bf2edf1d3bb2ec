package com.cyvitec.service.requests;

/**
 * Request body of moments/latestByGroup.
 */
public class TXLatestMomentRequest extends BaseServiceRequest {
	private int userId;
	private int groupId;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
