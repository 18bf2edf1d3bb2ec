/*
 * Group event message, typed MessageSocialGroupEvent by its constructor, that records who did what
 * in a group. It holds a user id and nickname, the group's id, name and object, a reason, an event
 * name, a system time and avatar identifiers. The fields are private behind getters and setters,
 * and content() returns the object itself. The event field is a free string: the EVENT_* constants
 * name the expected values, but setEvent accepts any string.
 */
package com.cyvitec.model;

/**
 * 处理群组相关消息
 * 
 */
public class TXMessageSocialGroupEvent extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * These are event names; this class never checks event against them, so any comparison is left
	 * to callers.
	 */
	public static final String EVENT_JOIN = "join";
	public static final String EVENT_KICKOUT = "kickout";
	public static final String EVENT_FOLLOW = "follow";
	public static final String EVENT_UNFOLLOW = "unfollow";
	public static final String EVENT_REQUEST = "request";
	public static final String EVENT_APPROVE = "approve";
	public static final String EVENT_REFUSE = "refuse";
	public static final String EVENT_INVITE = "invite";


	/**
	 * Read back through getGroupId. No method here writes it, and nothing ties it to the group
	 * field.
	 */
	private int id; // groupId
	private String systemTime;
	private int userId;
	private String nickName;
	private String name; // 群组名
	private String reason;
	private String event;
	private TXGroup group;
	private String avatarId;
	private String avatarThumbnailId;

	public TXMessageSocialGroupEvent() {
		type = TXMessageType.MessageSocialGroupEvent;
	}

	@Override
	public Object content() {
		return this;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public String getAvatarThumbnailId() {
		return avatarThumbnailId;
	}

	public String getEvent() {
		return event;
	}

	public TXGroup getGroup() {
		return group;
	}

	public int getGroupId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getReason() {
		return reason;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public int getUserId() {
		return userId;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setGroup(TXGroup group) {
		this.group = group;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
