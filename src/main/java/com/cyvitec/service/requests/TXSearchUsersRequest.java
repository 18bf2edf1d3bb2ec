/*
 * Describes a paged user search: the search text, whether it matches by name or id, the page index
 * and size, and an optional target school. The constructor fixes the page size at 20, which
 * setPageSize can then change.
 */
package com.cyvitec.service.requests;

public class TXSearchUsersRequest extends BaseServiceRequest {
	/**
	 * Selects what searchText is matched against; name and id are the only two choices.
	 */
	public static enum TYPE {
		name, id
	}

	private String searchText;
	private int pageIndex;
	private int pageSize;

	/**
	 * The constructor does not set this, so it stays null unless setTargetSchoolId is called.
	 */
	private String targetSchoolId;
	private TYPE type;
	private long userId;

	public TXSearchUsersRequest(long userId, String searchText, TYPE type,
			int pageIndex) {
		super();

		this.userId = userId;
		this.searchText = searchText;

		this.type = type;
		this.pageIndex = pageIndex;
		this.pageSize = 20;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSearchText() {
		return searchText;
	}

	public TYPE getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setTargetSchoolId(String targetSchoolId) {
		this.targetSchoolId = targetSchoolId;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
