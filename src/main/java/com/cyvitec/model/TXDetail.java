/*
 * Describes one activity's settings: its tags, the alive and apply time windows, location, type,
 * member limit, audit and payment settings, disclaimer and photos. Time values and the payment
 * amount are kept as strings and never parsed here, and each accessor reads or writes a single
 * field.
 */
package com.cyvitec.model;

import java.util.List;

public class TXDetail {
	/**
	 * None of these constants are read inside this class; they only name values that callers
	 * compare against or store.
	 */
	public static final int APPROVE_NOT_NEEDED = 0;
	public static final int APPROVE_NEEDED = 1;
	public static final int PAYMENT_TYPE_FREE = 0;
	public static final int PAYMENT_TYPE_AA = 1;
	public static final int PAYMENT_TYPE_FREEFORWOMAN = 2;
	public static final int PAYMENT_TYPE_NUMBER = 3;

	/**
	 * Both lists start null and are stored and returned by reference, so changes a caller makes to
	 * a returned list show up in this object.
	 */
	private List<String> activityTags;
	private String aliveFrom;
	private String aliveTo;
	/**
	 * applyForm and applyFrom are separate fields with separate accessors.
	 */
	private String applyForm;
	private String applyFrom;
	private String applyTo;
	private String location;
	private String type;
	/**
	 * No limit check is made; 0 is the default and is stored like any other value.
	 */
	private int membersLimitation;
	/**
	 * Starts at -1, which equals none of the constants above, while paymentType starts at 0, the
	 * value of PAYMENT_TYPE_FREE.
	 */
	private int auditType = -1;
	private int paymentType;
	private String paymentAmount;
	private String disclaimer;
	private List<TXDetailPhoto> photos;

	public List<String> getActivityTags() {
		return this.activityTags;
	}

	public String getAliveFrom() {
		return this.aliveFrom;
	}

	public String getAliveTo() {
		return this.aliveTo;
	}

	public String getApplyForm() {
		return this.applyForm;
	}

	public String getApplyFrom() {
		return this.applyFrom;
	}

	public String getApplyTo() {
		return this.applyTo;
	}

	public int getAuditType() {
		return auditType;
	}

	public String getDisclaimer() {
		return this.disclaimer;
	}

	public String getLocation() {
		return this.location;
	}

	public int getMembersLimitation() {
		return this.membersLimitation;
	}

	public String getPaymentAmount() {
		return this.paymentAmount;
	}

	public int getPaymentType() {
		return this.paymentType;
	}

	public List<TXDetailPhoto> getPhotos() {
		return this.photos;
	}

	public String getType() {
		return this.type;
	}

	public void setActivityTags(List<String> activityTags) {
		this.activityTags = activityTags;
	}

	public void setAliveFrom(String aliveFrom) {
		this.aliveFrom = aliveFrom;
	}

	public void setAliveTo(String aliveTo) {
		this.aliveTo = aliveTo;
	}

	public void setApplyForm(String applyForm) {
		this.applyForm = applyForm;
	}

	public void setApplyFrom(String applyFrom) {
		this.applyFrom = applyFrom;
	}

	public void setApplyTo(String applyTo) {
		this.applyTo = applyTo;
	}

	public void setAuditType(int auditType) {
		this.auditType = auditType;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMembersLimitation(int membersLimitation) {
		this.membersLimitation = membersLimitation;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setPhotos(List<TXDetailPhoto> photos) {
		this.photos = photos;
	}

	public void setType(String type) {
		this.type = type;
	}
}
