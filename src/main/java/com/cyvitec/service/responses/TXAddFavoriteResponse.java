package com.cyvitec.service.responses;

/**
 * Reply of favorite/addFavorite: the id the server gave the new favorite.
 */
public class TXAddFavoriteResponse extends BaseServiceResponse {
	private String favoriteId;

	public String getFavoriteId() {
		return favoriteId;
	}
}
