/*
 * Pairs a TXComment to create with the id of the user creating it; the id is a boxed Integer, so
 * it reads null when never set.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXComment;

public class TXCreateCommentRequest extends BaseServiceRequest {
	private Integer userId;
	private TXComment comment;

	public TXComment getComment() {
		return comment;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setComment(TXComment comment) {
		this.comment = comment;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
