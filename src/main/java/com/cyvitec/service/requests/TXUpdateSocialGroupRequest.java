package com.cyvitec.service.requests;

/**
 * Request body of socialgroup/update.
 */
public class TXUpdateSocialGroupRequest extends BaseServiceRequest {
	private int userId;
	private int groupId;
	private String groupName;
	private String description;
	private String detailJson;
	private String school;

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

	public void setDetailJson(String detailJson) {
		this.detailJson = detailJson;
	}

	public void setSchool(String school) {
		this.school = school;
	}
}
