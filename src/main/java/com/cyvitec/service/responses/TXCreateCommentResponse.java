package com.cyvitec.service.responses;

/**
 * Reply of comments/create: the id the server gave the new comment.
 */
public class TXCreateCommentResponse extends BaseServiceResponse {
	private String commentId;

	public String getCommentId() {
		return commentId;
	}
}
