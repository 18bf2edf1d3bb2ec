/*
 * Asks for the comments of one activity, given its id, a last comment id, a limit count, a query
 * type and the user id. The numbers are boxed Integers, so each can be null when unset.
 */
package com.cyvitec.service.requests;

public class TXGetCommentsByActivityRequest extends BaseServiceRequest {
	private String  activityId;
	private String  lastCommentId;
	/**
	 * An Integer rather than an int, so an absent limit reads null, and unboxing it into an int
	 * would throw NullPointerException.
	 */
	private Integer limitation;
	private Integer queryType;
	private Integer userId;
	public String getActivityId() {
		return activityId;
	}
	public String getLastCommentId() {
		return lastCommentId;
	}
	public Integer getLimitation() {
		return limitation;
	}
	public Integer getQueryType() {
		return queryType;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setLastCommentId(String lastCommentId) {
		this.lastCommentId = lastCommentId;
	}
	public void setLimitation(Integer limitation) {
		this.limitation = limitation;
	}
	public void setQueryType(Integer queryType) {
		this.queryType = queryType;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
