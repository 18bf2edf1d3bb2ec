/*
 * System message for deleting friends, listed in the public friendUserIds; the constructor flags
 * it as system, shown on top and disabled, and content() gives null.
 */
package com.cyvitec.model;

import java.util.List;

public class TXMessageDeleteFriends extends TXMessage {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until a caller assigns a list.
	 */
	public List<Integer> friendUserIds;
	
	public TXMessageDeleteFriends(){
		super();		
		this.type = TXMessageType.MessageDeleteFriends;
		this.isSystemMessage = true;
		this.showOnTop = true;
		this.disabled = true;
	}

	@Override
	public Object content() {
		return null;
	}
}
