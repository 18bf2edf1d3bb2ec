/*
 * Gathers the inputs for clearing coins: a password, the target school id as a string and the
 * acting user id, held in private fields with plain accessors and no checks.
 */
package com.cyvitec.service.requests;

public class TXClearCoinsRequest extends BaseServiceRequest {
	private String password;
	private String targetSchoolId;
	private int userId;
	public String getPassword() {
		return password;
	}
	public String getTargetSchoolId() {
		return targetSchoolId;
	}
	public int getUserId() {
		return userId;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setTargetSchoolId(String targetSchoolId) {
		this.targetSchoolId = targetSchoolId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
