package com.cyvitec.model;

/**
 * Notice that a member left a chat group (type 122); Gson fills nickName from the content.
 */
public class TXLeaveGroupMessage extends TXMessage {

	private static final long serialVersionUID = 1L;

	private String nickName;

	public String getNickName() {
		return nickName;
	}

	@Override
	public Object content() {
		return nickName;
	}
}
