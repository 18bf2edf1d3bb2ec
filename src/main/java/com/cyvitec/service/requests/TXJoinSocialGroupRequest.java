/*
 * Collects the fields for joining a group: group and user ids, plus a nickname, an apply form and
 * a color. Each String is held as given, with no parsing or checks.
 */
package com.cyvitec.service.requests;

public class TXJoinSocialGroupRequest extends  BaseServiceRequest{
	private int groupId;
	private int userId;
	private String nickName;
	private String applyForm;
	/**
	 * The color is kept as free text; no format is enforced here.
	 */
	private String color;
	public String getApplyForm() {
		return applyForm;
	}
	public String getColor() {
		return color;
	}
	public int getGroupId() {
		return groupId;
	}
	public String getNickName() {
		return nickName;
	}
	public int getUserId() {
		return userId;
	}
	public void setApplyForm(String applyForm) {
		this.applyForm = applyForm;
	}
	public void setColor(String color) {
		this.color = color;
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
