/*
 * Identifies one favorite by its String id, together with the requesting user's id, for a removal
 * request.
 */
package com.cyvitec.service.requests;

public class TXRemoveFavoriteRequest extends  BaseServiceRequest{
	private String favoriteId;
	private int userId;
	public String getFavoriteId() {
		return favoriteId;
	}
	public int getUserId() {
		return userId;
	}
	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
