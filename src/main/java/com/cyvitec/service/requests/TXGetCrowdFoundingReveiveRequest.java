/*
 * Holds a crowdfunding id and a user id for one request. The accessors expose the id under the
 * name crowdfoundingId, while the field itself is crowdfundingId.
 */
package com.cyvitec.service.requests;

public class TXGetCrowdFoundingReveiveRequest extends BaseServiceRequest
{
	private int crowdfundingId;
	private int userId;

	public int getCrowdfoundingId()
	{
		return this.crowdfundingId;
	}

	public int getUserId()
	{
		return this.userId;
	}

	public void setCrowdfoundingId(int crowdfundingId)
	{
		this.crowdfundingId = crowdfundingId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}
}
