/*
 * Describes one page of groups by a start and an end position, plus a flag asking for the total
 * count, all set through plain setters.
 */
package com.cyvitec.service.requests;

public class TXGetGroupsByPageRequest extends BaseServiceRequest {
	private boolean requireTotalCount;
	/**
	 * The setters store start and end exactly as given, and both default to 0. Nothing here
	 * relates the two values to each other.
	 */
	private int start;
	private int end;
	private int userId;
	public int getEnd() {
		return end;
	}
	public int getStart() {
		return start;
	}
	public int getUserId() {
		return userId;
	}
	public boolean isRequireTotalCount() {
		return requireTotalCount;
	}
	public void setEnd(int end) {
		this.end = end;
	}
	public void setRequireTotalCount(boolean requireTotalCount) {
		this.requireTotalCount = requireTotalCount;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
