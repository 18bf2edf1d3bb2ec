/*
 * Pairs a target school id with the requesting user's id for one member-listing request, through
 * plain getters and setters.
 */
package com.cyvitec.service.requests;

public class TXGetSchoolMembersRequest extends  BaseServiceRequest{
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
