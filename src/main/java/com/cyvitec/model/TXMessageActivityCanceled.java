/*
 * Carries the data for a notice that an activity was canceled: a reason, the originator's user ID,
 * nickname and avatar IDs, a send-time string and the canceled TXActivity. The constructor fixes
 * the inherited type to MessageActivityCanceled, so this message can be told apart from its
 * siblings without inspecting fields. All payload sits in plain fields moved through unchecked
 * getters and setters. content() yields null, so code handling a generic TXMessage must cast to
 * this class to reach anything.
 */
package com.cyvitec.model;

/*
                       "reason": "活动被取消原因",
                       "userId": "原创者用户ID",
                       "nickName": "原创者昵称",
                       "avatarId": "原创者头像",
                       "avatarThumbnailId": "全尺寸头像",
                       "systemTime": "系统时间发消息时",
                       "activity": "取消的活动"
*/
public class TXMessageActivityCanceled extends TXMessage {

	private static final long serialVersionUID = 1L;
	private String reason;
	/**
	 * An int has no unset state, so this reads 0 until setUserId is called.
	 */
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	/**
	 * Kept as a raw string; nothing here parses or checks its format.
	 */
	private String systemTime;
	private TXActivity activity;
	
	public TXMessageActivityCanceled() {
		this.type = TXMessageType.MessageActivityCanceled;
	}

	/**
	 * Returns null, unlike TXMessageActivityEvent which returns itself, so callers cannot use
	 * content() to get this message's payload.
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
