/*
 * Describes one highlight: its text, identifier, modify date, page, note, colour, action type,
 * account and book ids, a remove marker and an upload flag. It also carries a list of
 * HighlightInfo entries in axeList. The single fields and the list are set separately, and nothing
 * keeps them in step with each other. The ints start at 0 and the flag starts at false until set.
 */
package com.cyvitec.model.zallato;

import java.util.List;

public class HighlightAxeList {
	
	private String contentText;
	private String highlightIdentifier;
	/**
	 * A date kept as an unparsed string, so ordering highlights by it needs parsing in the caller.
	 */
	private String modifyDate;
	private int pageNumber;
	/**
	 * An int rather than a boolean, unlike FavoriteInfo.delete; it is 0 until set, and callers
	 * decide what each value means.
	 */
	private int remove;
	private String note;
	/**
	 * The colour is a string whose format is not checked here.
	 */
	private String color;
	private int actionType;
	private int accountID;
	private int bookID;
	/**
	 * Defaults to false, so a new record counts as not uploaded until setUploaded(true) runs.
	 */
	private boolean isUploaded;
	
	
	/**
	 * Null until setAxeList runs; the list passed in is stored as is and shared with the caller.
	 */
	private List<HighlightInfo> axeList;

	public int getAccountID() {
		return accountID;
	}

	public int getActionType() {
		return actionType;
	}

	public List<HighlightInfo> getAxeList() {
		return axeList;
	}

	public int getBookID() {
		return bookID;
	}

	public String getColor() {
		return color;
	}

	public String getContentText() {
		return contentText;
	}

	public String getHighlightIdentifier() {
		return highlightIdentifier;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public String getNote() {
		return note;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getRemove() {
		return remove;
	}

	public boolean isUploaded() {
		return isUploaded;
	}

	public void setAccountID(int accountID) {
		this.accountID = accountID;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setAxeList(List<HighlightInfo> axeList) {
		this.axeList = axeList;
	}

	public void setBookID(int bookID) {
		this.bookID = bookID;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public void setHighlightIdentifier(String highlightIdentifier) {
		this.highlightIdentifier = highlightIdentifier;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRemove(int remove) {
		this.remove = remove;
	}

	public void setUploaded(boolean isUploaded) {
		this.isUploaded = isUploaded;
	}

}
