/*
 * Holds a comment message about a book: its file name, a file size kept as a string, the comment
 * text in a Base64 field and a list of image ids.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXCommentMessageRequest extends BaseServiceRequest {
	private String bookFileName;
	private String fileSize;
	private String commentTextBase64;
	private List<String> images;
	
	public String getBookFileName() {
		return bookFileName;
	}
	/**
	 * Exposes the fileSize field under the property name bookFileSize.
	 */
	public String getBookFileSize() {
		return fileSize;
	}
	public String getCommentTextBase64() {
		return commentTextBase64;
	}
	/**
	 * Exposes the images field under the property name originalImageUuids; the list is returned as
	 * stored, not copied.
	 */
	public List<String> getOriginalImageUuids() {
		return images;
	}
	public void setBookFileName(String bookFileName) {
		this.bookFileName = bookFileName;
	}
	public void setBookFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setCommentTextBase64(String commentTextBase64) {
		this.commentTextBase64 = commentTextBase64;
	}
	public void setOriginalImageUuids(List<String> images) {
		this.images = images;
	}

	
}
