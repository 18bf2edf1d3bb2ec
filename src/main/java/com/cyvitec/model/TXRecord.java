/*
 * Describes one transfer between an assignor and an assignee, with an amount, a time text, a
 * comment and avatar references, through plain getters and setters. It does not implement
 * Serializable, so it cannot go where a Serializable is required.
 */
package com.cyvitec.model;

public class TXRecord {
	private int assignorId;
	private String assignorName;
	private int assigneeId;
	private String assigneeName;
	private String avatarId;
	private String thumbnailId;
	private String occurTime;
	/**
	 * A boxed Long, so getAmount returns null until setAmount is called, and unboxing that null
	 * throws NullPointerException.
	 */
	private Long amount;
	private String comment;
	
	public Long getAmount() {
		return amount;
	}
	
	public int getAssigneeId() {
		return assigneeId;
	}
	
	public String getAssigneeName() {
		return assigneeName;
	}

	public int getAssignorId() {
		return assignorId;
	}

	public String getAssignorName() {
		return assignorName;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public String getComment() {
		return comment;
	}

	public String getOccurTime() {
		return occurTime;
	}

	public String getThumbnailId() {
		return thumbnailId;
	}
	
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	
	public void setAssigneeId(int assigneeId) {
		this.assigneeId = assigneeId;
	}
	
	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}

	public void setAssignorId(int assignorId) {
		this.assignorId = assignorId;
	}

	public void setAssignorName(String assignorName) {
		this.assignorName = assignorName;
	}
	
	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}	
}
