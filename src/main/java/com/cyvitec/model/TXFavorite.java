/*
 * Records one saved favorite: its own id, the id of the content it points at, a text string and a
 * type.
 */
package com.cyvitec.model;

public class TXFavorite {
	/**
	 * The type constants start at 1, so a favoriteType left at its default 0 matches none of them.
	 */
	public static final int TYPE_MOMENT = 1;
	public static final int TYPE_URL = 2;
	public static final int TYPE_ACTIVITY = 3;
	private String contentId;
	private String favoriteId;
	private String favoriteTextBase64;
	private int favoriteType;

	public String getContentId() {
		return contentId;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public String getFavoriteTextBase64() {
		return favoriteTextBase64;
	}

	public int getFavoriteType() {
		return favoriteType;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public void setFavoriteTextBase64(String favoriteTextBase64) {
		this.favoriteTextBase64 = favoriteTextBase64;
	}

	public void setFavoriteType(int favoriteType) {
		this.favoriteType = favoriteType;
	}
}
