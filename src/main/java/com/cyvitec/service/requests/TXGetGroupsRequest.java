package com.cyvitec.service.requests;

/**
 * Request body of group/getGroupsByUserId and group/getGroupsByName.
 */
public class TXGetGroupsRequest extends BaseServiceRequest {
	private int userId;
	private String groupName;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
