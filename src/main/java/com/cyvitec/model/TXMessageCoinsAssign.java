/*
 * Holds the data for a coin assignment notice: an amount and comment, the receiving user's ID,
 * nickname and avatar IDs, school details and a send-time string. The constructor fixes the
 * inherited type to MessageCoinsAssign. School data is held both as a name string and as a
 * TXSchool object, each with its own setter. content() returns null, so receivers must cast to
 * this class to read the amount or recipient.
 */
package com.cyvitec.model;

/*
	                       "amount": 100,
	                       "comment": "金额留言"
	                       "userId": "接收方用户ID",
	                       "nickName": "接收方昵称",
	                       "avatarId": "接收方头像",
	                       "avatarThumbnailId": "接收方全尺寸头像",
	                       "schoolId": "学校ID"，
	                       "school": "学校"(可NULL)
	                       "systemTime": "系统时间发消息时",

*/

public class TXMessageCoinsAssign extends TXMessage {

	private static final long serialVersionUID = 1L;
	/**
	 * A long that reads 0 until set; setAmount stores any value, including negatives.
	 */
	private long amount;
	private String comment;
	private int userId;
	private String nickName;
	private String avatarId;
	private String avatarThumbnailId;
	/**
	 * Set separately from school; changing one does not update the other, so they can disagree.
	 */
	private String schoolName;
	/**
	 * May be null, as the header notes; readers should check before dereferencing.
	 */
	private TXSchool school;
	private String systemTime;
	
	public TXMessageCoinsAssign() {
		this.type = TXMessageType.MessageCoinsAssign;
	}

	/**
	 * Null here, so the amount and recipient are reached only through the getters.
	 */
	@Override
	public Object content() {
		return null;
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

	public TXSchool getSchool() {
		return school;
	}
	
	public String getSchoolId() {
		return schoolId;
	}
	
	public String getSchoolName() {
		return schoolName;
	}
	
	public String getSystemTime() {
		return systemTime;
	}
	public int getUserId() {
		return userId;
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
	
	public void setSchool(TXSchool school) {
		this.school = school;
	}
	
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
