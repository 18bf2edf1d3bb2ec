/*
 * Serializable record of one user's share: an id, a name, avatar ids, an amount and a comment,
 * read and written through getters and setters. toMap turns part of it into string pairs.
 */
package com.cyvitec.model;

import java.io.Serializable;
import java.util.HashMap;

/**活动收费分配*/
public class TXAssignment implements Serializable {

	private static final long serialVersionUID = 1L;
	private int userId;
	private String userName;
	private String avatarId;
	private String thumbnailAvatarId;
	private long amount;
	private String comment;

	public long getAmount() {
		return amount;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public String getComment() {
		return comment;
	}

	public String getThumbnailAvatarId() {
		return thumbnailAvatarId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setThumbnailAvatarId(String thumbnailAvatarId) {
		this.thumbnailAvatarId = thumbnailAvatarId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The assignment as the text map the distribution request sends.
	 */
	public HashMap<String, String> toMap() {
		// Only userId, userName, amount and comment are included; both avatar ids are left out.
		// Numbers become decimal text, so userId 7 and amount 300 give "7" and "300". A null
		// userName or comment is stored as a null value, which HashMap accepts.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(userId));
		map.put("userName", userName);
		map.put("amount", String.valueOf(amount));
		map.put("comment", comment);
		return map;
	}
}
