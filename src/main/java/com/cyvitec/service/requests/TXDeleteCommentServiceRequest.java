/*
 * Names the comment to delete by its string id, and the user asking for the deletion, through one
 * getter and setter each.
 */
package com.cyvitec.service.requests;

public class TXDeleteCommentServiceRequest extends BaseServiceRequest {
	private String commentId;
	private int userId;

	public String getCommentId() {
		return commentId;
	}

	public int getUserId() {
		return userId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
