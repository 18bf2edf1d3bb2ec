/*
 * Collects everything needed to create an activity: name, description, place, timing, registration
 * window, sponsor, member limit, audit and access settings, payment type, predicted coins and
 * attachments. Every value is a plain field set and read through its own accessor, with no checks
 * between them, so a start after an end or a negative member limit passes through unchanged. Times
 * are kept as strings, leaving their format and parsing to whoever reads the request. The school
 * id is read and written here but lives in BaseServiceRequest.
 */
package com.cyvitec.service.requests;

public class TXCreateActivityRequest extends BaseServiceRequest {
	private int accessLevel;
	private String activityPlace;
	/**
	 * Activity time is a string of its own, separate from startTime and endTime.
	 */
	private String activeTime;
	private String activityName;
	private String activityDesc;
	/**
	 * Attachments arrive as one string rather than a list.
	 */
	private String attachments;
	private int audit;
	private int memberCountLimit;
	private int sponsorId;
	private String startTime;
	private String endTime;
	private String sponsorName;
	/**
	 * A float, so predicted coins may carry fractions; unset it reads 0.0.
	 */
	private float predictCoins;
	private int userId;
	private String registerEndTime;
	private String registerStartTime;
	private int paymentType;
	/**
	 * Package-private rather than private, so classes in com.cyvitec.service.requests can read or
	 * set it directly as well as through the accessors.
	 */
	int groupId;
	
	public int getAccessLevel() {
		return accessLevel;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public String getActivityDesc() {
		return activityDesc;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getActivityPlace() {
		return activityPlace;
	}

	public String getAttachments() {
		return attachments;
	}

	public int getAudit() {
		return audit;
	}

	public String getEndTime() {
		return endTime;
	}
	public int getGroupId() {
		return groupId;
	}

	public int getMemberCountLimit() {
		return memberCountLimit;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public float getPredictCoins() {
		return predictCoins;
	}

	public String getRegisterEndTime() {
		return registerEndTime;
	}

	public String getRegisterStartTime() {
		return registerStartTime;
	}

	/**
	 * This class declares no schoolId field, so this reads the one inherited from
	 * BaseServiceRequest.
	 */
	public String getSchoolId() {
		return schoolId;
	}

	public int getSponsorId() {
		return sponsorId;
	}

	public String getSponsorName() {
		return sponsorName;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public void setActivityDesc(String activityDesc) {
		this.activityDesc = activityDesc;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setActivityPlace(String activityPlace) {
		this.activityPlace = activityPlace;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

	public void setAudit(int audit) {
		this.audit = audit;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setMemberCountLimit(int memberCountLimit) {
		this.memberCountLimit = memberCountLimit;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setPredictCoins(float predictCoins) {
		this.predictCoins = predictCoins;
	}

	public void setRegisterEndTime(String registerEndTime) {
		this.registerEndTime = registerEndTime;
	}

	public void setRegisterStartTime(String registerStartTime) {
		this.registerStartTime = registerStartTime;
	}

	/**
	 * Writes the inherited schoolId, not a field of this class.
	 */
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSponsorId(int sponsorId) {
		this.sponsorId = sponsorId;
	}

	public void setSponsorName(String sponsorName) {
		this.sponsorName = sponsorName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}


}
