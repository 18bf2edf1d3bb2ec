/*
 * Holds a list of user ids to add as friends, together with a Base64 request text.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXSendAddFriendRequest extends BaseServiceRequest {
	/**
	 * The setter keeps the caller's list reference, so changes made to that list after setting are
	 * seen through the getter.
	 */
	private List<Integer> friendUserIds;
	private String requestTextBase64;

	public List<Integer> getFriendUserIds() {
		return friendUserIds;
	}

	public String getRequestTextBase64() {
		return requestTextBase64;
	}

	public void setFriendUserIds(List<Integer> friendUserIds) {
		this.friendUserIds = friendUserIds;
	}

	public void setRequestTextBase64(String requestTextBase64) {
		this.requestTextBase64 = requestTextBase64;
	}
}
