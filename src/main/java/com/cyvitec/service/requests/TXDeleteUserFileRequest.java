/*
 * Lists the file ids to delete for one user; the user id is a long, while the file ids are Integer
 * objects in a list.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXDeleteUserFileRequest extends BaseServiceRequest {
	private long userId;
	private List<Integer> fileIds;
	public List<Integer> getFileIds() {
		return fileIds;
	}
	public long getUserId() {
		return userId;
	}
	public void setFileIds(List<Integer> fileIds) {
		this.fileIds = fileIds;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
