/*
 * Describes a new group: its creator's user id, name, description, school and the ids of the
 * members to add.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXCreateGroupRequest extends BaseServiceRequest {
	private int userId;
	private String groupName;
    private String description;
    private String school;
    private List<Integer> memberIds; 

  
	public String getDescription() {
		return description;
	}
	
	public String getGroupName() {
		return groupName;
	}
	public String getSchool() {
		return school;
	}
	public int getUserId() {
		return userId;
	}
	/**
	 * Reads memberIds under the property name userIds; the list reference is returned as stored
	 * and is null if setUserIds was never called.
	 */
	public List<Integer> getUserIds() {
		return memberIds;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserIds(List<Integer> memberIds) {
		this.memberIds = memberIds;
	}
}
