package com.cyvitec.service.requests;

/**
 * Request body of activity/members, page by page.
 */
public class GetMembersofActivityRequest extends BaseServiceRequest {
	private int userId;
	private String activityId;
	private int pageIndex;
	private int pageSize;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
