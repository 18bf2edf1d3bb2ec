/*
 * Holds the data for an activity distribution message: the receiving user's ID, nickname and
 * avatar IDs, a send-time string, a requested coin amount, a comment and the TXActivity. The
 * constructor fixes the inherited type to MessageActivityDistribute. The fields match
 * TXMessageActivityCrowdFunding plus comment, and all pass through unchecked getters and setters.
 * content() returns null, so the payload is read only by casting to this class.
 */
package com.cyvitec.model;

	/*
	                        "userId": "接收方用户ID",
	                        "nickName": "接收方昵称",
	                        "avatarId": "接收方头像",
	                        "avatarThumbnailId": "全尺寸头像",
	                        "systemTime": "系统时间发消息时",
	                        "comment": "接收方要的任务留言", 
	                        "amount": 100,  //接收方要多少眼睛币
	                        "activity": "任务会话"

	 */

public class TXMessageActivityDistribute extends TXMessage {
	private static final long serialVersionUID = 1L;
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	private String systemTime;
	/**
	 * A long that reads 0 until set; nothing here checks that it is positive or within any limit.
	 */
	private long amount;
	/**
	 * Null until setComment is called; no length or emptiness check is made.
	 */
	private String comment;
	/**
	 * Stored by reference and returned as is.
	 */
	private TXActivity activity;
	public TXMessageActivityDistribute() {
		this.type = TXMessageType.MessageActivityDistribute;
	}
	/**
	 * Returns null, so neither the amount nor the comment appears through content().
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
	public String getComment() {
		return comment;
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
	public void setComment(String comment) {
		this.comment = comment;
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
