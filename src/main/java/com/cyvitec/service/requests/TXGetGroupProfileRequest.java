package com.cyvitec.service.requests;

/**
 * Request body of group/getGroup: one chat group's profile.
 */
public class TXGetGroupProfileRequest extends BaseServiceRequest {
	private int groupId;
	private int userId;

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
