/*
 * Carries one coin record, made of an amount, a time text, a status, a crowdfunding id, activity
 * and assignor details, and flags for where the coins came from or went, as a Serializable bean
 * with plain getters and setters.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXMyCoinsRecord implements Serializable {
	/**
	 * Fixed at 1L; changing it makes records serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int crowdfoundingId;
	private int amount;
	/**
	 * Kept as the text it was given; no date parsing happens here.
	 */
	private String occurTime;
	private int status;
	
	/**
	 * fromAssignment, fromActivity, fromRewards and toActivity are separate booleans that all
	 * start false, and nothing here keeps them exclusive, so a record may have several of them set
	 * or none.
	 */
	private boolean fromAssignment;
	private boolean fromActivity;
	private boolean fromRewards;
	
	private boolean toActivity;
	
	public int getAmount() {
		return amount;
	}

	public String getOccurTime() {
		return occurTime;
	}

	public int getStatus() {
		return status;
	}

	public boolean isFromAssignment() {
		return fromAssignment;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setFromAssignment(boolean fromAssignment) {
		this.fromAssignment = fromAssignment;
	}

	public void setOccurTime(String occurTime) {
		this.occurTime = occurTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isFromActivity() {
		return fromActivity;
	}

	public boolean isFromRewards() {
		return fromRewards;
	}

	public void setFromActivity(boolean fromActivity) {
		this.fromActivity = fromActivity;
	}

	public void setFromRewards(boolean fromRewards) {
		this.fromRewards = fromRewards;
	}

	public boolean isToActivity() {
		return toActivity;
	}

	public void setToActivity(boolean toActivity) {
		this.toActivity = toActivity;
	}	

	/**
	 * These fields sit after the methods but belong to the same record; recordId is a string id
	 * kept apart from the int crowdfoundingId.
	 */
	private String recordId;
	private String assignorName;
	private String activityName;
	private String activityId;
	private String thunbnailId;
	private String avatarId;
	/**
	 * An int id stored next to the string assignorName; the two are set independently and nothing
	 * checks that they match.
	 */
	private int assignorId;
	
	public String getRecordId() {
		return recordId;
	}
	
	public String getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getAssignorName() {
		return assignorName;
	}

	public int getAssignorId() {
		return assignorId;
	}

	public String getThunbnailId() {
		return thunbnailId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setAssignorName(String assignorName) {
		this.assignorName = assignorName;
	}

	public void setAssignorId(int assignorId) {
		this.assignorId = assignorId;
	}
	
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setThunbnailId(String thunbnailId) {
		this.thunbnailId = thunbnailId;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public void setCrowdfoundingId(int crowdfoundingId) {
		this.crowdfoundingId = crowdfoundingId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public int getCrowdfoundingId() {
		return crowdfoundingId;
	}
}
