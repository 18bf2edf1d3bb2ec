/*
 * Holds a comment's payload: text in a field named for Base64, two lists of image UUIDs with one
 * extension string per list, and the name, size and ID of an attached book file. The constructor
 * calls super() and then fixes the inherited type to MessageComment. Every value passes unchanged
 * through getters and setters, and content() returns null, so readers must cast to this class.
 * Nothing links the fields: images and the book file can be set together, separately or not at
 * all.
 */
package com.cyvitec.model;

import java.util.List;

public class TXMessageComment extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed through as given; nothing here encodes or decodes it.
	 */
	private String commentTextBase64; 
	
	/**
	 * The setter keeps the caller's list rather than a copy, so later changes to that list show
	 * through the getter; nothing ties its length to thumbnailImageUuids.
	 */
	private List<String> originalImageUuids;
	private List<String> thumbnailImageUuids;
	/**
	 * One extension string covers the whole list, not each UUID separately.
	 */
	private String originalImageExt;
	private String thumbnailImageExt;
	
	private String bookFileName;
	/**
	 * A string, not a number; nothing here parses it or checks its units.
	 */
	private String bookFileSize;
	/**
	 * Reads 0 when no book file is attached, unless a caller sets it.
	 */
	private int bookFileId;
	
	public TXMessageComment(){
		super();
		this.type = TXMessageType.MessageComment;		
	}

	/**
	 * Null here; the text, images and book file are reached only through the getters.
	 */
	@Override
	public Object content() {
		return null;
	}
	
	public int getBookFileId() {
		return bookFileId;
	}

	public String getBookFileName() {
		return bookFileName;
	}

	public String getBookFileSize() {
		return bookFileSize;
	}

	
	public String getCommentTextBase64() {
		return commentTextBase64;
	}
	
	public String getOriginalImageExt() {
		return originalImageExt;
	}
	
	public List<String> getOriginalImageUuids() {
		return originalImageUuids;
	}
	
	public String getThumbnailImageExt() {
		return thumbnailImageExt;
	}
	
	public List<String> getThumbnailImageUuids() {
		return thumbnailImageUuids;
	}

	public void setBookFileId(int bookFileId) {
		this.bookFileId = bookFileId;
	}

	public void setBookFileName(String bookFileName) {
		this.bookFileName = bookFileName;
	}

	public void setBookFileSize(String bookFileSize) {
		this.bookFileSize = bookFileSize;
	}

	public void setCommentTextBase64(String commentTextBase64) {
		this.commentTextBase64 = commentTextBase64;
	}
	
	public void setOriginalImageExt(String originalImageExt) {
		this.originalImageExt = originalImageExt;
	}

	public void setOriginalImageUuids(List<String> originalImageUuids) {
		this.originalImageUuids = originalImageUuids;
	}

	public void setThumbnailImageExt(String thumbnailImageExt) {
		this.thumbnailImageExt = thumbnailImageExt;
	}
	
	public void setThumbnailImageUuids(List<String> thumbnailImageUuids) {
		this.thumbnailImageUuids = thumbnailImageUuids;
	}

}
