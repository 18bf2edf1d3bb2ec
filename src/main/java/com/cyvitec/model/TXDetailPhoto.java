/*
 * Holds a pair of string ids, avatarId and avatarThumbnailId, for one photo in a detail's photo
 * list.
 */
package com.cyvitec.model;

public class TXDetailPhoto {
	private String avatarId;
	private String avatarThumbnailId;

	public String getAvatarId() {
		return this.avatarId;
	}

	public String getAvatarThumbnailId() {
		return this.avatarThumbnailId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}
}
