/*
 * Holds the data for a crowd-funding notice on an activity: the receiving user's ID, nickname and
 * avatar IDs, a send-time string, a coin amount and the TXActivity. The constructor fixes the
 * inherited type to MessageActivityCrowdFunding. Values pass through plain getters and setters
 * without validation. content() returns null, so callers cast to this class to read the amount and
 * other fields.
 */
package com.cyvitec.model;

	/*
	                       "userId": "接收方用户ID",
	                       "nickName": "接收方昵称",
	                       "avatarId": "接收方头像",
	                       "avatarThumbnailId": "全尺寸头像",
	                       "systemTime": "系统时间发消息时",
	                       "amount": 100,  //发了多少眼睛币
	                       "activity": "任务会话"

	 */

public class TXMessageActivityCrowdFunding extends TXMessage {

	private static final long serialVersionUID = 1L;
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	/**
	 * A long, so amounts past the int range fit; it reads 0 until set, and setAmount accepts
	 * negative values since nothing checks the sign.
	 */
	private long amount;
	/**
	 * Stored by reference; null until setActivity is called.
	 */
	private TXActivity activity;
	
	
	public TXMessageActivityCrowdFunding() {
		this.type = TXMessageType.MessageActivityCrowdFunding;
	}

	/**
	 * Null here, so the amount is reachable only through getAmount.
	 */
	@Override
	public Object content() {
		return null;
	}

	public TXActivity getActivity() {
		return activity;
	}

	public long getAmount() {
		return amount;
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

	public void setAmount(long amount) {
		this.amount = amount;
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
