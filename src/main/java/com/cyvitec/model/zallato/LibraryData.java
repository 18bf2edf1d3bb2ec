/*
 * Bundles the lists a library needs at once: books, bulletin messages, favorites and highlights.
 * Each list is null until its setter runs and is kept as passed, so the caller and this object
 * share the same list.
 */
package com.cyvitec.model.zallato;

import java.util.List;

public class LibraryData {
	private List<Book> bookList;
	private List<BulletinMessage> messageList;
	private List<FavoriteInfo> favoriteList;
	private List<HighlightInfo> highlightList;

	/**
	 * Returns null if setBookList was never called, so callers that iterate it must check first.
	 */
	public List<Book> getBookList() {
		return bookList;
	}

	public List<FavoriteInfo> getFavoriteList() {
		return favoriteList;
	}

	public List<HighlightInfo> getHighlightList() {
		return highlightList;
	}

	public List<BulletinMessage> getMessageList() {
		return messageList;
	}

	public void setBookList(List<Book> bookList) {
		this.bookList = bookList;
	}

	public void setFavoriteList(List<FavoriteInfo> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public void setHighlightList(List<HighlightInfo> highlightList) {
		this.highlightList = highlightList;
	}

	public void setMessageList(List<BulletinMessage> messageList) {
		this.messageList = messageList;
	}

}
