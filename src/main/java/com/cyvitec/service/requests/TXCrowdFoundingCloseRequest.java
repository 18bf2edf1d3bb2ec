/*
 * Names the crowdfunding to close and the user asking; the accessors expose the crowdfundingId
 * field under the property name crowdfoundingId.
 */
package com.cyvitec.service.requests;

public class TXCrowdFoundingCloseRequest extends BaseServiceRequest {
	private int crowdfundingId;
	private int userId;
	public int getCrowdfoundingId() {
		return crowdfundingId;
	}
	public int getUserId() {
		return userId;
	}
	public void setCrowdfoundingId(int crowdfundingId) {
		this.crowdfundingId = crowdfundingId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
