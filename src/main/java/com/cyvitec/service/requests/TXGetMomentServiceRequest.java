/*
 * Names one moment by its String id, together with the requesting user's id, set and read through
 * plain accessors.
 */
package com.cyvitec.service.requests;

public class TXGetMomentServiceRequest extends  BaseServiceRequest {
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
