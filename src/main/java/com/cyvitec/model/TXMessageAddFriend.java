/*
 * Builds a friend-request system message shown on top; its text lives in reuqestTxt, which
 * content() returns, while the public requestIds list stays null until assigned.
 */
package com.cyvitec.model;

import java.util.List;

public class TXMessageAddFriend extends TXMessage {

	private static final long serialVersionUID = 1L;
	public String reuqestTxt;
	public List<Integer> requestIds;
	
	public TXMessageAddFriend(String requestText){
		super();
		this.type = TXMessageType.MessageAddFriends;
		this.reuqestTxt = requestText;
		this.isSystemMessage = true;
		this.showOnTop = true;
	}
	
	@Override
	public Object content() {
		return reuqestTxt;
	}

}
