/*
 * System message of type MessageNotFriend, flagged to show on top, that names a user by userId;
 * content() returns null.
 */
package com.cyvitec.model;

public class TXMessageNotFriend extends TXMessage {

	private static final long serialVersionUID = 1L;

	public int userId;

	public TXMessageNotFriend() {
		type = TXMessageType.MessageNotFriend;
		isSystemMessage = true;
		showOnTop = true;
	}

	@Override
	public Object content() {
		return null;
	}

}
