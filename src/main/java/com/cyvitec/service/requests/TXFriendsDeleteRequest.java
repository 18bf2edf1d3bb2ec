/*
 * Holds the list of friend user ids to delete; the list is stored as passed and is null until set.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXFriendsDeleteRequest extends BaseServiceRequest {
	private List<Integer> friendUserIds;

	public List<Integer> getFriendUserIds() {
		return friendUserIds;
	}

	public void setFriendUserIds(List<Integer> friendUserIds) {
		this.friendUserIds = friendUserIds;
	}
}
