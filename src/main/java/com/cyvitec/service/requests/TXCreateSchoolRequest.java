/*
 * Holds what is needed to create a school: name, description, avatar and thumbnail ids, a default
 * flag and the creating user's id.
 */
package com.cyvitec.service.requests;

public class TXCreateSchoolRequest extends BaseServiceRequest {
	private String avatarId;
	private String schoolName;
	private String schoolDesc;
	private String thumbnailId;
	/**
	 * The field is named isDefault, but its accessors are isDefault() and setDefault(), so the
	 * JavaBeans property is named default.
	 */
	private boolean isDefault;
	private int userId;
	
	public String getAvatarId() {
		return avatarId;
	}
	public String getSchoolDesc() {
		return schoolDesc;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public String getThumbnailId() {
		return thumbnailId;
	}
	public int getUserId() {
		return userId;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public void setSchoolDesc(String schoolDesc) {
		this.schoolDesc = schoolDesc;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
