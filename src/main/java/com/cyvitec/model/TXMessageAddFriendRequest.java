/*
 * System message asking to add a friend; content() returns the constructor's text, while
 * requestToken stays null and requestUserId 0 until the public fields are assigned.
 */
package com.cyvitec.model;

public class TXMessageAddFriendRequest extends TXMessage {

	private static final long serialVersionUID = 1L;
	public String requestToken;
	public String requestText;
	public int requestUserId;
	
	public TXMessageAddFriendRequest(String requestText){	
		super();
		this.type = TXMessageType.MessageAddFriendsRequest;
		this.requestText = requestText;
		this.isSystemMessage = true;
	}	
	
	@Override
	public Object content() {
		return this.requestText;
	}

}
