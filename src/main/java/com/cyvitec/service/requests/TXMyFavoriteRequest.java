/*
 * Holds the paging parameters for listing the user's favorites: a select type, a page limit and
 * the String id of an earlier favorite.
 */
package com.cyvitec.service.requests;

public class TXMyFavoriteRequest extends BaseServiceRequest {

	/**
	 * The ints default to 0 and lastFavoriteId defaults to null until set.
	 */
	private int selectType;
	private int userId;
	private int limitation;
	private String lastFavoriteId;
	public String getLastFavoriteId() {
		return lastFavoriteId;
	}

	public int getLimitation() {
		return limitation;
	}

	public int getSelectType() {
		return selectType;
	}

	public int getUserId() {
		return userId;
	}

	public void setLastFavoriteId(String lastMomentId) {
		this.lastFavoriteId = lastMomentId;
	}

	public void setLimitation(int limitation) {
		this.limitation = limitation;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
