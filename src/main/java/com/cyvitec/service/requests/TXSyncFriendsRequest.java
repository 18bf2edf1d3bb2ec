/*
 * Fixes a user id and a list of friend ids at construction, with getters but no setters. The list
 * held is the caller's own reference.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXSyncFriendsRequest extends BaseServiceRequest {
	private List<Integer> friendIds;
	private int userId;

	public TXSyncFriendsRequest(int userId, List<Integer> friendIds) {
		super();

		this.userId = userId;
		this.friendIds = friendIds;
	}

	public List<Integer> getFriendIds() {
		return this.friendIds;
	}

	public int getUserId() {
		return this.userId;
	}
}
