/*
 * Holds the parameters for listing a group's moments in pages: group and user ids, a page limit
 * and the String id of an earlier moment, all as nullable fields.
 */
package com.cyvitec.service.requests;

public class TXGetMomentsByGroupRequest extends  BaseServiceRequest{
	/**
	 * Integer rather than int, so null signals a value that was never set; unboxing a null getter
	 * result throws NullPointerException.
	 */
	private Integer userId;
	private String lastMomentId;
	private Integer limitation;
	private Integer groupId;
	public Integer getGroupId() {
		return groupId;
	}

	public String getLastMomentId() {
		return lastMomentId;
	}

	public Integer getLimitation() {
		return limitation;
	}
	public Integer getUserId() {
		return userId;
	}
	
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	public void setLastMomentId(String lastMomentId) {
		this.lastMomentId = lastMomentId;
	}
	public void setLimitation(Integer limitation) {
		this.limitation = limitation;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}	
}
