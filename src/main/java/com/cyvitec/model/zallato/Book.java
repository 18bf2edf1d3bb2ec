/*
 * Holds one book's record on the device: its descriptive text, server id and type, last-read page
 * and time, download state and sizes, and an in-memory cover bitmap. Each field has a getter and a
 * setter and nothing more, so callers fill an instance field by field and no value is checked
 * against another. The four size fields start as the string "0", while the other String fields
 * start as null and the ints start at 0.
 */
package com.cyvitec.model.zallato;

import android.graphics.Bitmap;

public class Book {
	private String bookName;
	private String bookAuthor;
	private String bookDes;
	private String bookThumbanil;
	private String lastReadTime;
	private String expiredTime;
	private String createTime;
	private String bookOrientation;

	/**
	 * Sizes are kept as strings, and the "0" start value means a caller that parses one with
	 * Integer.parseInt before any setter runs gets 0 rather than failing on null.
	 */
	private String totalSize = "0";

	/**
	 * Like totalSize it starts at "0", so a fresh record reads as zero of zero until both are set.
	 */
	private String downloadedSize = "0";
	
	/**
	 * Also starts at "0"; it is a separate string from zipSize, and nothing here keeps the two
	 * consistent.
	 */
	private String hasZipSize = "0";
	
	private String zipSize = "0";
	
	private int bookServerId;
	private int bookType; // book type

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	/**
	 * Declared after its accessors but behaves like the other ints: it is 0 until setDownloadState
	 * runs, and the meaning of each value is left to callers.
	 */
	private int downloadState;

	/**
	 * The setter stores the caller's Bitmap reference, so later changes made to that bitmap
	 * elsewhere are seen through getCoverImage.
	 */
	private Bitmap coverImage;

	private int lastReadPageNumber; // page number

	public String getBookAuthor() {
		return bookAuthor;
	}

	public String getBookDes() {
		return bookDes;
	}

	public String getBookName() {
		return bookName;
	}

	public String getBookOrientation() {
		return bookOrientation;
	}

	public int getBookServerId() {
		return bookServerId;
	}

	public String getBookThumbanil() {
		return bookThumbanil;
	}

	public int getBookType() {
		return bookType;
	}

	public Bitmap getCoverImage() {
		return coverImage;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDownloadedSize() {
		return downloadedSize;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public int getLastReadPageNumber() {
		return lastReadPageNumber;
	}

	public String getLastReadTime() {
		return lastReadTime;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setBookAuthor(String bookAuthor) {
		this.bookAuthor = bookAuthor;
	}

	public void setBookDes(String bookDes) {
		this.bookDes = bookDes;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setBookOrientation(String bookOrientation) {
		this.bookOrientation = bookOrientation;
	}

	public void setBookServerId(int bookServerId) {
		this.bookServerId = bookServerId;
	}

	public void setBookThumbanil(String bookThumbanil) {
		this.bookThumbanil = bookThumbanil;
	}

	public void setBookType(int bookType) {
		this.bookType = bookType;
	}

	public void setCoverImage(Bitmap coverImage) {
		this.coverImage = coverImage;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDownloadedSize(String downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public void setLastReadPageNumber(int lastReadPageNumber) {
		this.lastReadPageNumber = lastReadPageNumber;
	}

	public void setLastReadTime(String lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}

	public String getHasZipSize() {
		return hasZipSize;
	}

	public void setHasZipSize(String hasZipSize) {
		this.hasZipSize = hasZipSize;
	}

	public String getZipSize() {
		return zipSize;
	}

	public void setZipSize(String zipSize) {
		this.zipSize = zipSize;
	}
	

}
