/*
 * Bundles an activity id, a time string, a page size and a user id for one request, exposed
 * through getters and setters that check nothing.
 */
package com.cyvitec.service.requests;

public class TXGetCrowdFoundingMembersRequest extends BaseServiceRequest
{
	private String activityId;
	/**
	 * Held as an unparsed String; no time format is enforced here.
	 */
	private String lastTime;
	/**
	 * Primitive, so an unset page size reads as 0 rather than null.
	 */
	private int pageSize;
	private int userId;

	public String getActivityId()
	{
		return this.activityId;
	}

	public String getLastTime()
	{
		return this.lastTime;
	}

	public int getPageSize()
	{
		return this.pageSize;
	}

	public int getUserId()
	{
		return this.userId;
	}

	public void setActivityId(String activityId)
	{
		this.activityId = activityId;
	}

	public void setLastTime(String lastTime)
	{
		this.lastTime = lastTime;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}
}
