/*
 * Names the moment to delete by its string id, and the user asking for the deletion, through one
 * getter and setter each.
 */
package com.cyvitec.service.requests;

public class TXDeleteMomentServiceRequest extends BaseServiceRequest {
	private String momentId;
	private int userId;

	public String getMomentId() {
		return momentId;
	}

	public int getUserId() {
		return userId;
	}

	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
