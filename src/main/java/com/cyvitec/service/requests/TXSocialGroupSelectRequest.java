/*
 * Holds the filters for a paged group selection: user and other-user ids, order and select types,
 * a group type string, and paging by a begin index and a limit.
 */
package com.cyvitec.service.requests;

public class TXSocialGroupSelectRequest extends BaseServiceRequest {
	/**
	 * All six ints share one declaration and default to 0, so an unset otherUserId or beginIndex
	 * cannot be told apart from an explicit 0.
	 */
	private int userId, otherUserId, orderType, 
				selectType,	limitation, beginIndex;

	private String groupType;

	public int getBeginIndex() {
		return beginIndex;
	}

	public String getGroupType() {
		return groupType;
	}

	public int getLimitation() {
		return limitation;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getOtherUserId() {
		return otherUserId;
	}

	public int getSelectType() {
		return selectType;
	}

	public int getUserId() {
		return userId;
	}

	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setLimitation(int limitation) {
		this.limitation = limitation;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setOtherUserId(int otherUserId) {
		this.otherUserId = otherUserId;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
