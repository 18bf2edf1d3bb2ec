package com.cyvitec.service.requests;

/**
 * Request body of space/personal: the user's own files, page by page.
 */
public class TXPersonalSpaceRequest extends BaseServiceRequest {
	private long userId;
	private int orderType;
	private int pageIndex;
	private int pageSize;
	private String searchText;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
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
}
