/*
 * Identifies the crowdfunding whose assignment solution is wanted, and the user asking, each
 * through one getter and setter.
 */
package com.cyvitec.service.requests;

public class TXGetAssignSolutionRequest extends BaseServiceRequest {
	private int crowdfundingId;
	private int userId;
	public int getCrowdfundingId() {
		return crowdfundingId;
	}
	public int getUserId() {
		return userId;
	}
	public void setCrowdfundingId(int crowdfundingId) {
		this.crowdfundingId = crowdfundingId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
