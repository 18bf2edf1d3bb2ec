package com.cyvitec.service.requests;

/**
 * Content of a type-135 (add all) message: the group to add everyone to.
 */
public class TXAddAllToGroupRequest extends BaseServiceRequest {
	private int groupId;

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
