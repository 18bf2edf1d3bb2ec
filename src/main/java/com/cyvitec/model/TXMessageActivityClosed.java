/*
 * Holds the data for a notice that an activity was closed: the originator's user ID, nickname and
 * avatar IDs, a send-time string and the closed TXActivity. The constructor fixes the inherited
 * type to MessageActivityClosed. Values pass unchanged through plain getters and setters.
 * content() returns null, so a reader holding only a TXMessage must cast to this class to get the
 * fields.
 */
package com.cyvitec.model;

/*
                       "userId": "原创者用户ID",
                       "nickName": "原创者昵称",
                       "avatarId": "原创者头像",
                       "avatarThumbnailId": "全尺寸头像",
                       "systemTime": "系统时间发消息时",
                       "activity": "关闭的活动"

 */

public class TXMessageActivityClosed extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * Reads 0 until setUserId is called.
	 */
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	/**
	 * Stored by reference; setActivity keeps the caller's object rather than a copy.
	 */
	private TXActivity activity;
	
	
	public TXMessageActivityClosed() {
		this.type = TXMessageType.MessageActivityClosed;
	}

	/**
	 * Returns null, so the payload is available only through the getters.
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
