/*
 * Event message about a moment, typed MessageMommentEvent by its constructor. It holds the
 * creator's id and nickname, the moment itself, an event name, a system time, a target id and
 * type, avatar identifiers and some text. All of this state is private and passes only through
 * plain getters and setters. Nothing is validated, so event and targetType hold whatever string a
 * caller sets, not only the constants declared here. content() returns the object itself, so a
 * caller reading the content gets the whole event rather than one field.
 */
package com.cyvitec.model;

/**
 * 说说事件
 *
 */
public class TXMessageMomentEvent extends TXMessage {

	
	private static final long serialVersionUID = 1L;
	
	public static final String EVENT_NEW = "new";// 发表了新说说
	/**
	 * Target type codes are strings holding digits; "0" and "2" are the only ones named here.
	 */
	public static final String TARGET_TYPE_SOCIAL_GROUP = "0";// 校园圈
	public static final String TARGET_TYPE_ACTIVITY = "2";// 活动

	private int creatorId; // 创建者id
	private String creatorNickName;
	private TXMoment moment;
	private String event;
	private String systemTime;
	private String targetId; // 目标id
	private String targetType; // 目标类型，见 TARGET_TYPE_* 常量
	private String avatarId;
	private String avatarThumbnailId;
	/**
	 * This text is separate from content(), which returns the whole object and not this field.
	 */
	private String content;

	public TXMessageMomentEvent() {
		type = TXMessageType.MessageMommentEvent;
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

	public String getContent() {
		return content;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public String getCreatorNickName() {
		return creatorNickName;
	}

	public String getEvent() {
		return event;
	}

	public TXMoment getMoment() {
		return moment;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	public void setCreatorNickName(String creatorNickName) {
		this.creatorNickName = creatorNickName;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setMoment(TXMoment moment) {
		this.moment = moment;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

}
