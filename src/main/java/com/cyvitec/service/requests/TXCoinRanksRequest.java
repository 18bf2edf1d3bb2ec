/*
 * Holds the two inputs of a coin ranking query, a target school id string and the user id, each
 * exposed through one getter and one setter.
 */
package com.cyvitec.service.requests;

public class TXCoinRanksRequest extends BaseServiceRequest {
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
