/*
 * Pairs an activity id with a user id for a single request; until the setters run, userId reads 0
 * and activityId reads null.
 */
package com.cyvitec.service.requests;

public class TXGetCrowdFoundingRequest extends BaseServiceRequest {
	private String activityId;
	private int userId;

	public String getActivityId() {
		return this.activityId;
	}

	public int getUserId() {
		return this.userId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
