/*
 * Describes a new social group: school, creator id, name, description, colour, city, a type string
 * and extra details carried as one JSON string.
 */
package com.cyvitec.service.requests;

public class TXCreateSocialGroupRequest extends BaseServiceRequest  {
	private String school;
	private int userId;
	private String groupName;
	private String description;
	private String color;
	private String city;
	/**
	 * Detail data stays an unparsed JSON string; no structure is checked here.
	 */
	private String detailJson;
	/**
	 * The type is free text rather than an enum, so any string is accepted.
	 */
	private String socialGroupType;
	
	
	public String getCity() {
		return city;
	}
	public String getColor() {
		return color;
	}
	public String getDescription() {
		return description;
	}
	
	public String getDetailJson() {
		return detailJson;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getSchool() {
		return school;
	}
	public String getSocialGroupType() {
		return socialGroupType;
	}
	public int getUserId() {
		return userId;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDetailJson(String detailJson) {
		this.detailJson = detailJson;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setSocialGroupType(String socialGroupType) {
		this.socialGroupType = socialGroupType;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
