package com.cyvitec.service.requests;

/**
 * Request body of group/getMembers: the members of a chat group, page by page.
 */
public class TXGetGroupMembersRequest extends BaseServiceRequest {
	private int groupId;
	private int userId;
	private int pageIndex;
	private int pageSize;

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
