/*
 * Holds the ids for a profile lookup: the caller's userId, the queryUserId being looked up, and an
 * int callMyself value. All three default to 0.
 */
package com.cyvitec.service.requests;

public class TXGetUserProfileRequest extends  BaseServiceRequest{
	private int userId;
	/**
	 * An int rather than a boolean, so setCallMyself accepts any value.
	 */
	private int callMyself;
	private int queryUserId;
	public int getCallMyself() {
		return callMyself;
	}
	public int getQueryUserId() {
		return queryUserId;
	}
	public int getUserId() {
		return userId;
	}
	public void setCallMyself(int callMyself) {
		this.callMyself = callMyself;
	}
	public void setQueryUserId(int queryUserId) {
		this.queryUserId = queryUserId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
