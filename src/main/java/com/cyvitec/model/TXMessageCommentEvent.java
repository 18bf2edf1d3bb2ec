/*
 * Describes a comment-related event on a target, which is a social group, moment or activity given
 * by targetType and targetId, together with the comment kind, creator and avatar IDs, a send-time
 * string and content text. The *_TYPE_* and EVENT_* constants name the expected string values, but
 * the setters accept any string, so readers compare with equals and allow for unknown values.
 * Separate fields can hold the TXGroup, TXActivity or TXMoment itself. content() returns the
 * object itself, so a generic reader receives all fields.
 */
package com.cyvitec.model;

	/*
	targetId,	activityId/ momentId / groupId, etc
	targetType,  0-groupId, 1-momentId, 2-activityId
	commentType,  0-normal, 1-like, 2-reply, 3-rate
	creatorId,	created by userId
	creatorNickName,  昵称
	avatarId,            default userIcon
	avatarThumbnailId,   default userIcon
	systemTime,          message systemTime
	content              文字或者 “共享班班文集”，“共享绿车会”，etc
	moment:	"post moment"
	group:	"join group"
	activity:	"create activity"
	 * */

public class TXMessageCommentEvent extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * Comment kinds are the strings "0" to "3", not ints, so comparisons need equals rather than
	 * ==.
	 */
	public static final String COMMENT_TYPE_NORMAL = "0";
	public static final String COMMENT_TYPE_LIKE = "1";
	public static final String COMMENT_TYPE_REPLY = "2";
	public static final String COMMENT_TYPE_RATE = "3";
	/**
	 * Target kinds are strings too; "0" here means social group, and the same digits carry
	 * different meanings from the comment-type constants.
	 */
	public static final String TARGET_TYPE_SOCIAL_GROUP = "0";
	public static final String TARGET_TYPE_MOMENT = "1";
	public static final String TARGET_TYPE_ACTIVITY = "2";
	/**
	 * Event values for the event field; setEvent does not check against them.
	 */
	public static final String EVENT_NEW = "new";
	public static final String EVENT_REPLY = "reply";
	/**
	 * Each of these three is set on its own; nothing ensures that only the one matching targetType
	 * is non-null.
	 */
	private TXGroup group;
	private TXActivity activity;
	private TXMoment moment;
	private String event;
	/**
	 * A string, so numeric IDs from different target kinds share one field.
	 */
	private String targetId;
	private String targetType;
	private String commentType;
	/**
	 * Reads 0 until setCreatorId is called.
	 */
	private int creatorId;
	private String creatorNickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	private String content; // 取决于commentType. normal- 帖子内容，like-赞，reply-回复内容, rate-评级
	
	
	public TXMessageCommentEvent(){		
		this.type = TXMessageType.MessageCommentEvent;
	}
	
	/**
	 * Returns this, so content() yields the whole event.
	 */
	@Override
	public Object content() {
		return this;
	}	

	public TXActivity getActivity() {
		return activity;
	}

	public String getAvatarId() {
		return avatarId;
	}
	public String getAvatarThumbnailId() {
		return avatarThumbnailId;
	}
	
	public String getCommentType() {
		return commentType;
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
	public TXGroup getGroup() {
		return group;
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
		
	public void setActivity(TXActivity activity) {
		this.activity = activity;
	}
	
	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}
	
	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}

	/**
	 * Stores any string; it is not checked against the COMMENT_TYPE_* constants.
	 */
	public void setCommentType(String commentType) {
		this.commentType = commentType;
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
	public void setGroup(TXGroup group) {
		this.group = group;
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
	
	/**
	 * Stores any string; it is not checked against the TARGET_TYPE_* constants.
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

}
