/*
 * Wraps the single user id passed to the constructor in a public field.
 */
package com.cyvitec.service.requests;

public class TXGetFriendsRequest extends BaseServiceRequest {
	public int userId;

	public TXGetFriendsRequest(int userId) {
		super();

		this.userId = userId;
	}
}
