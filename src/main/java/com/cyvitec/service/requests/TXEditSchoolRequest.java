/*
 * Carries changes to an existing school, picked by targetSchoolId: a new name, description, avatar
 * and thumbnail ids, the default flag, the editing user's id and an owner id. Every value is a
 * plain field with paired accessors and no cross-checks.
 */
package com.cyvitec.service.requests;

public class TXEditSchoolRequest extends BaseServiceRequest {
	private String targetSchoolId;
	private String schoolName;
	private String schoolDesc;
	/**
	 * Exposed as the bean property default through isDefault() and setDefault().
	 */
	private boolean isDefault;
	private int userId;
	/**
	 * A boxed Integer, unlike the int userId, so an unset owner reads null rather than 0.
	 */
	private Integer ownerId;
	private String avatarId;
	private String thumbnailId;

	public String getAvatarId() {
		return avatarId;
	}

	public Integer getOwnerId() {
		return ownerId;
	}

	public String getSchoolDesc() {
		return schoolDesc;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getTargetSchoolId() {
		return targetSchoolId;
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

	public void setOwnerId(Integer ownerId) {
		this.ownerId = ownerId;
	}

	public void setSchoolDesc(String schoolDesc) {
		this.schoolDesc = schoolDesc;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setTargetSchoolId(String targetSchoolId) {
		this.targetSchoolId = targetSchoolId;
	}

	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
