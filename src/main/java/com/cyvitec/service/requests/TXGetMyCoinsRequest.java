/*
 * Carries a query over the user's coin records, filtered by direction through the type constants
 * and paged by a time string and a page size.
 */
package com.cyvitec.service.requests;

public class TXGetMyCoinsRequest extends BaseServiceRequest {
	/**
	 * These are the candidate values for type. setType stores any int without checking it, and an
	 * unset type reads 0, which equals TYPE_ALL.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_INCOMMING = 1;
	public static final int TYPE_OUTCOMING = 2;
	
	private String targetSchoolId; 
	private String lastTime; 
	/**
	 * pageSize is boxed and may be null, while userId and type are primitives that default to 0.
	 */
	private Integer pageSize;
	private int userId;
	private int type;
	public String getLastTime() {
		return lastTime;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public String getTargetSchoolId() {
		return targetSchoolId;
	}
	public int getType() {
		return type;
	}
	public int getUserId() {
		return userId;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setTargetSchoolId(String targetSchoolId) {
		this.targetSchoolId = targetSchoolId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
