package com.cyvitec.service.requests;

/**
 * Request body of socialgroup/members and socialgroup/followers, page by page.
 */
public class GetMembersofSocialGroupServiceRequest extends BaseServiceRequest {
	private int userId;
	private int groupId;
	private int pageIndex;
	private int pageSize;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
