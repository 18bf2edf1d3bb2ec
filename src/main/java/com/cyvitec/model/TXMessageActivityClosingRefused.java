/*
 * Holds the data for a notice that a request to close an activity was refused: a reason, the
 * originator's user ID, nickname and avatar IDs, a send-time string and the TXActivity concerned.
 * The constructor fixes the inherited type to MessageActivityClosingRefused. The fields match
 * TXMessageActivityClosingRequest plus reason, and are moved through unchecked getters and
 * setters. content() returns null, so receivers must cast to read anything.
 */
package com.cyvitec.model;

/*
	                "原因": "原因的文字"
                       "userId": "原创者用户ID",
                       "nickName": "原创者昵称",
                       "avatarId": "原创者头像",
                       "avatarThumbnailId": "全尺寸头像",
                       "systemTime": "系统时间发消息时",
                       "activity": "任务会话" 接收方可以复制回来发请求

 */
public class TXMessageActivityClosingRefused extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setReason is called; no length or emptiness check is made.
	 */
	private String reason;
	/**
	 * Reads 0 until set.
	 */
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	/**
	 * Kept by reference, so the same TXActivity object set here is what getActivity returns.
	 */
	private TXActivity activity;
	
	public TXMessageActivityClosingRefused() {
		this.type = TXMessageType.MessageActivityClosingRefused;
	}

	/**
	 * Null here; the payload lives only in the fields.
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

	public String getReason() {
		return reason;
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
