/*
 * Carries the parameters for fetching a moment's comments as a bean of getters and setters. Every
 * field is an object type, so each reads back as null until its setter runs.
 */
package com.cyvitec.service.requests;

public class TXGetCommentsByMomentRequest extends BaseServiceRequest {

	/**
	 * Boxed Integer fields let a caller tell an unset value (null) from 0. Unboxing a null getter
	 * result into an int throws NullPointerException.
	 */
	private Integer queryType;
	private String momentId;
	private Integer userId;
	private Integer limitation;
	private String lastCommentId;
	public String getLastCommentId() {
		return lastCommentId;
	}

	public Integer getLimitation() {
		return limitation;
	}

	public String getMomentId() {
		return momentId;
	}

	public Integer getQueryType() {
		return queryType;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setLastCommentId(String lastCommentId) {
		this.lastCommentId = lastCommentId;
	}
	public void setLimitation(Integer limitation) {
		this.limitation = limitation;
	}

	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}

	public void setQueryType(Integer queryType) {
		this.queryType = queryType;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
