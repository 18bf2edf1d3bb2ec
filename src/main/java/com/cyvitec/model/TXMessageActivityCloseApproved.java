/*
 * Holds the data for a notice that closing an activity was approved: the originator's user ID,
 * nickname and avatar IDs, a send-time string and the TXActivity concerned. The constructor sets
 * the inherited type to MessageActivityCloseApproved. Every value goes in and out through paired
 * getters and setters with no validation. content() returns null, so the payload is reachable only
 * by casting to this class.
 */
package com.cyvitec.model;

/*
                       "userId": "原创者用户ID",
                       "nickName": "原创者昵称",
                       "avatarId": "原创者头像",
                       "avatarThumbnailId": "全尺寸头像",
                       "systemTime": "系统时间发消息时",
                       "activity": "请求审核关闭的活动"

 */

public class TXMessageActivityCloseApproved extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when never set.
	 */
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	/**
	 * Null until setActivity is called, and getActivity hands that null back unchanged.
	 */
	private TXActivity activity;
	
	public TXMessageActivityCloseApproved() {
		this.type = TXMessageType.MessageActivityCloseApproved;
	}

	/**
	 * Null here, so generic content() readers see nothing for this type.
	 */
	@Override
	public Object content() {
		return null;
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

	public String getNickName() {
		return nickName;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public int getUserId() {
		return userId;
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

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
