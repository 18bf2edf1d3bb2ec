/*
 * Holds a user id, a group id and a nickname for a group option request, set and read through
 * plain accessors; the ints default to 0.
 */
package com.cyvitec.service.requests;

public class TXSocialGroupOptionRequest extends BaseServiceRequest {
	private int userId;
	private int groupId;
	private String nickName;
	public int getGroupId() {
		return groupId;
	}
	public String getNickName() {
		return nickName;
	}
	public int getUserId() {
		return userId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
