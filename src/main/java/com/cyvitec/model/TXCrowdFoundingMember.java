/*
 * Serializable record of one crowdfunding contribution, holding the contributor's identity and
 * images, the amount given and when, an index, a received amount and a free-text comment. Every
 * method reads or writes one field, and nothing is validated.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXCrowdFoundingMember implements Serializable {
	private static final long serialVersionUID = 1L;
	private String avartarId;
	private String thumbnailId;
	private String nickName;
	private int userId;
	/**
	 * Plain int amounts with no range check; a negative or zero value is stored as given.
	 */
	private int donateAmount;
	/**
	 * Kept as a string, so no date format is enforced here.
	 */
	private String donateTime;
	private String comment;
	private int donateIndex;
	private int receiveAmount;

	public String getAvartarId() {
		return this.avartarId;
	}

	public String getComment() {
		return this.comment;
	}

	public int getDonateAmount() {
		return this.donateAmount;
	}

	public int getDonateIndex() {
		return this.donateIndex;
	}

	public String getDonateTime() {
		return this.donateTime;
	}

	public String getNickName() {
		return this.nickName;
	}

	/**
	 * The accessor pair is named ReceivedAmount while the field is receiveAmount, so reflection or
	 * bean tools see a property called receivedAmount.
	 */
	public int getReceivedAmount() {
		return this.receiveAmount;
	}

	public String getThumbnailId() {
		return this.thumbnailId;
	}

	public int getUserId() {
		return this.userId;
	}

	public void setAvartarId(String avartarId) {
		this.avartarId = avartarId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDonateAmount(int donateAmount) {
		this.donateAmount = donateAmount;
	}

	public void setDonateIndex(int donateIndex) {
		this.donateIndex = donateIndex;
	}

	public void setDonateTime(String donateTime) {
		this.donateTime = donateTime;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setReceivedAmount(int receiveAmount) {
		this.receiveAmount = receiveAmount;
	}

	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
