/*
 * Holds a school's identity, owner, member and new counts, and the current user's role, join
 * status and notification settings in public fields, with int constants for the role, status and
 * notification codes.
 */
package com.cyvitec.model;

public class TXSchool extends TXBaseItem{
	private static final long serialVersionUID = 1L;
	/**
	 * roleType starts at 0, which matches none of ROLE_MEMBERS, ROLE_ADMIN or ROLE_OWNER.
	 */
	public static final int ROLE_MEMBERS = 1;
	public static final int ROLE_ADMIN = 2;
	public static final int ROLE_OWNER = 3;
	/**
	 * allowMessageNotification defaults to NOTIFICATION_ALLOW, and the 0 default of
	 * allMessageNotification has the same value.
	 */
	public static final int NOTIFICATION_ALLOW = 0;
	public static final int NOTIFICATION_REFUSE = 1;
	public static final int STATUS_PROCESSING = 0;
	public static final int STATUS_APPROVE = 1;
	public static final int STATUS_REFUSED = 2;
	
	public String alias;
	public String avatarId;
	public String thumbnailId;
	public String schoolName;
	public String schoolDesc;
	public String schoolId;
	public String location;
	//role type;1:member; 2:admin; 3:owner
	public int roleType = 0;
	public int level;
	//0: processing; 1:approved; 2: refused;
	public int status;
	public int ownerId;
	public String ownerName;
	public String createTime;
	public String modifiedTime;
	public boolean isDefault;
	//用户对群组的通知设置 0:允许收到此群的推送 1:不允许收到此群的推送
	public int allowMessageNotification = NOTIFICATION_ALLOW;
	//用户对全部群组的消息推送设置 0:允许接收消息推送 1:不允许接收消息推送
	public int allMessageNotification = 0;
	public int membersCount = 0;
	public int newCount = 0;
	public String nickname;
	public String customerName;

}
