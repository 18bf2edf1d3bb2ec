/*
 * Message of type MessageTransferSchool that names a user, with nickname, avatar identifiers,
 * school and system time in public fields. content() returns null, so these fields are the
 * payload.
 */
package com.cyvitec.model;

public class TXMessageTransferSchool extends TXMessage {

	private static final long serialVersionUID = 1L;
	
	public int userId; // 校主id
	public String nickName;
	public String systemTime;
	public TXSchool school;
	public String avatarId;
	public String avatarThumbnailId;

	public TXMessageTransferSchool() {
		type = TXMessageType.MessageTransferSchool;
	}

	@Override
	public Object content() {
		return null;
	}

}
