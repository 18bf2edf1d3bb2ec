/*
 * Gathers group file query options in public fields. The constructor fills only groupId and
 * userId, so fileIds, operation and searchText stay null and the other ints stay 0 until assigned
 * directly.
 */
package com.cyvitec.service.requests;

import java.util.ArrayList;

public class TXGetGroupFilesRequest extends BaseServiceRequest {
	public int groupId;
	public int userId;
	public ArrayList<Integer> fileIds;
	public String operation;
	public int pageIndex;
	public int pageSize;
	public String searchText;
	public int orderType;

	public TXGetGroupFilesRequest(int groupId, int userId) {
		super();

		this.groupId = groupId;
		this.userId = userId;
	}
}
