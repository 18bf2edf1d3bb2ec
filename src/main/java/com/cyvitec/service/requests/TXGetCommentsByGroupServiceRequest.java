/*
 * Holds the parameters for fetching a group's comments a page at a time, through plain getters and
 * setters over private fields. Each field keeps its Java default (0 or null) until its setter
 * runs.
 */
package com.cyvitec.service.requests;

public class TXGetCommentsByGroupServiceRequest extends BaseServiceRequest{
	
	private int queryType;
	private int groupId;
	private int userId;
	private int limitation;
	/**
	 * Unlike the numeric ids, this is a String; it stays null until setLastCommentId is called.
	 */
	private String lastCommentId;
	
	public int getGroupId() {
		return groupId;
	}
	public String getLastCommentId() {
		return lastCommentId;
	}

	public int getLimitation() {
		return limitation;
	}

	public int getQueryType() {
		return queryType;
	}

	public int getUserId() {
		return userId;
	}


	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setLastCommentId(String lastMomentId) {
		this.lastCommentId = lastMomentId;
	}

	public void setLimitation(int limitation) {
		this.limitation = limitation;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
