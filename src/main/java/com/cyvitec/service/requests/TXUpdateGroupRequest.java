package com.cyvitec.service.requests;

/**
 * Request body of group/update: name, description and, to dismiss, the status.
 */
public class TXUpdateGroupRequest extends BaseServiceRequest {
	private int userId;
	private int groupId;
	private String groupName;
	private String description;
	private Integer status;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
