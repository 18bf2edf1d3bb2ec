/*
 * Message of type MessageSetSchoolAdmin that carries the admin's id, nickname, avatar identifiers,
 * school and a system time in public fields. content() returns null, so readers use the fields
 * directly.
 */
package com.cyvitec.model;

public class TXMessageSetSchoolAdmin extends TXMessage {
	
	private static final long serialVersionUID = 1L;
	
	public String systemTime;
	public int userId; // 管理员id
	public String nickName;
	public TXSchool school;
	public String avatarId;
	public String avatarThumbnailId;

	public TXMessageSetSchoolAdmin() {
		type = TXMessageType.MessageSetSchoolAdmin;
	}

	@Override
	public Object content() {
		return null;
	}

}
