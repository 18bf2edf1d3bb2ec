/*
 * Describes one step in an activity's life: which event occurred, the creator and, for some
 * events, another user, plus a reason and the TXActivity itself. The event field is meant to hold
 * one of the EVENT_* strings, but setEvent takes any string, so readers should compare with equals
 * and allow for unknown values. The constructor calls super() and then fixes the inherited type to
 * MessageActivityEvent. Unlike most sibling messages, content() returns the object itself, so
 * generic content() readers receive every field.
 */
package com.cyvitec.model;

/**
 * 	"new"                 -  创建新活动
	"invite"            -  邀请人参加活动
	"invite-sponsor" 	-  邀请承办机构参加活动
	"invite-other"      -  邀请其他组织参加活动
	"request"           -  申请参加活动
	"approve"           -  审核通过
	"refuse"            -  审核拒绝
	"join"              -  正式参加活动
	"leave"             -  主动离开活动
	"kickout"           -  踢出活动
 */

public class TXMessageActivityEvent extends TXMessage {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Plain string constants; comparisons against the event field need equals, because two equal
	 * strings need not be the same object.
	 */
	public static final String EVENT_NEW = "new";
	public static final String EVENT_INVITE = "invite";
	public static final String EVENT_INVITE_SPONSOR = "invite-sponsor";
	public static final String EVENT_INVITE_OTHER = "invite-other";
	public static final String EVENT_REQUEST = "request";
	public static final String EVENT_APPROVE = "approve";
	public static final String EVENT_REFUSE = "refuse";
	public static final String EVENT_JOIN = "join";
	public static final String EVENT_LEAVE = "leave";
	public static final String EVENT_KICKOUT = "kickout";
		
	/**
	 * A string ID, unlike creatorId and otherId, which are ints.
	 */
	private String id;
	private String creatorNickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	private String name;
	private String reason; //有两种原因，1活动被拒绝原因，2活动被踢原因
	/**
	 * Reads 0 for events that carry no other user, unless a caller sets it.
	 */
	private int otherId; // request时有请求者Id， invite，kick时有被邀请用户
	private String otherNickName; // otherId 的昵称。
	private int creatorId;
	/**
	 * Not restricted to the EVENT_* constants; any string given to setEvent is kept.
	 */
	private String event;
	private TXActivity activity;
	
	/**
	 * The explicit super() runs the parent constructor first, so the type set next is not
	 * overwritten by it.
	 */
	public TXMessageActivityEvent(){
		super();
		this.type = TXMessageType.MessageActivityEvent;
	}
	/**
	 * Returns this, so the whole event, not a single value, is the content.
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

	public int getCreatorId() {
		return creatorId;
	}
	public String getCreatorNickName() {
		return creatorNickName;
	}

	public String getEvent() {
		return event;
	}
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOtherId() {
		return otherId;
	}
	/**
	 * This getter and setOtherrNickName read and write otherNickName; bean-style tools that derive
	 * property names from accessors see otherrNickName, not the field name.
	 */
	public String getOtherrNickName() {
		return otherNickName;
	}

	public String getReason() {
		return reason;
	}

	public String getSystemTime() {
		return systemTime;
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

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	public void setCreatorNickName(String creatorNickName) {
		this.creatorNickName = creatorNickName;
	}

	/**
	 * Stores the value without checking it against the EVENT_* constants.
	 */
	public void setEvent(String event) {
		this.event = event;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setOtherId(int otherId) {
		this.otherId = otherId;
	}

	public void setOtherrNickName(String otherNickName) {
		this.otherNickName = otherNickName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

}
