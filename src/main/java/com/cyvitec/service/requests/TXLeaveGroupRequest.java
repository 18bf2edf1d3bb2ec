/*
 * Fixes the user id, group id and nickname at construction. The class has no accessors, so its own
 * methods offer no way to change them afterwards.
 */
package com.cyvitec.service.requests;

public class TXLeaveGroupRequest extends BaseServiceRequest {
	public TXLeaveGroupRequest(int userId, int groupId, String nickName) {
		super();

		this.userId = userId;
		this.groupId = groupId;
		this.nickName = nickName;
	}

	private int groupId;
	private int userId;
	private String nickName;
}
