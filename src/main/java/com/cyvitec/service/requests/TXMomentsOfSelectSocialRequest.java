/*
 * Carries the filters for selecting social moments. These are the requester and other-user ids, a
 * group type, select and order types, paging by a last moment id and a limit, and a school filter
 * set through setSchool.
 */
package com.cyvitec.service.requests;

public class TXMomentsOfSelectSocialRequest extends BaseServiceRequest {
	private Integer userId;
	private String groupType;
	private Integer selectType;
	/**
	 * Boxed types let null mark a filter as unset. limitation is different: it is a primitive int
	 * that defaults to 0.
	 */
	private Integer orderType;
	private String lastMomentId;
	private int limitation;
	private Integer otherUserId;
	/** The picked school's id; "" or null for every school. */
	private String school;
	public String getGroupType() {
		return groupType;
	}

	public String getLastMomentId() {
		return lastMomentId;
	}

	public int getLimitation() {
		return limitation;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public Integer getOtherUserId() {
		return otherUserId;
	}

	public Integer getSelectType() {
		return selectType;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setLastMomentId(String lastMomentId) {
		this.lastMomentId = lastMomentId;
	}

	public void setLimitation(int limitation) {
		this.limitation = limitation;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public void setOtherUserId(Integer otherUserId) {
		this.otherUserId = otherUserId;
	}

	public void setSelectType(Integer selectType) {
		this.selectType = selectType;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * Stores the value unchanged, so an empty string and null are not turned into each other.
	 */
	public void setSchool(String school) {
		this.school = school;
	}

}
