/*
 * Pairs a target school id with the user's id for a request to switch the user's default school.
 */
package com.cyvitec.service.requests;

public class TXSwitchDefaultSchoolRequest extends BaseServiceRequest {
	private String targetSchoolId;
	private int userId;

	public String getTargetSchoolId() {
		return targetSchoolId;
	}

	public int getUserId() {
		return userId;
	}

	public void setTargetSchoolId(String targetSchoolId) {
		this.targetSchoolId = targetSchoolId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
