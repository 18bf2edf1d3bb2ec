/*
 * Holds one group's profile, its counters and the current user's relation to it, on top of
 * TXBaseItem. Most accessors read or write one field, but setIsFollowedByMe and setIsLikedByMe
 * change a flag and its matching counter together, while setFollwedByMe, setLikedByMe,
 * setFollowerCount and setLikeCount set only one field each. Yes/no flags are kept as ints where 1
 * means yes, and likedByMe counts as yes when it is a non-empty string.
 */
package com.cyvitec.model;

public class TXGroup extends TXBaseItem {
	/**
	 * Values for groupType, compared as strings. The field defaults to "0", so a group without a
	 * set type counts as TYPE_CYVITEC_GROUP.
	 */
	public static final String TYPE_CYVITEC_GROUP = "0";
	public static final String TYPE_SOCIAL_GROUP = "1";
	/**
	 * Not read in this class; notificationPermission defaults to 0, the value of NOTIFY_ALLOW.
	 */
	public static final int NOTIFY_ALLOW = 0;
	public static final int NOTIFY_REFUSE = 1;
	/**
	 * TYPE_YES is 1, the same value isJoined and isFollowedByMe test for.
	 */
	public static final int TYPE_NO = 0;
	public static final int TYPE_YES = 1;
	/**
	 * Not read anywhere in this class.
	 */
	public static final int LAST_MOMENT_UNREAD = 0;
	public static final int LAST_MOMENT_READ = 1;
	private static final long serialVersionUID = 1L;
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	private String city;
	private int creatorId;
	private String creatorName;
	private String description;
	private String school;
	private String nickName;
	private String detailJson;
	private int filesNumber;
	private int membersNumber;
	/**
	 * joined and follwedByMe are int flags, and only 1 reads as true in isJoined and
	 * isFollowedByMe, so a stored 2 reads as false.
	 */
	private int joined;
	private int memberRequestCount;
	private int followerCount;
	private int follwedByMe;
	private String lastMessageId;
	private int commentsCount;
	private int likeCount;
	/**
	 * Any non-empty string marks a like; null and "" both mean not liked.
	 */
	private String likedByMe;
	private String schoolId;
	private TXMoment lastMoment;
	private int notificationPermission;
	private String color;
	/**
	 * memberCount and membersNumber are independent fields; setting one leaves the other
	 * untouched.
	 */
	private int memberCount;
	private int state;
	private String groupType = "0"; // 0同学会, 1社团
	private String socialGroupType;

	public String getCity() {
		return city;
	}

	public String getColor() {
		return color;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public int getCreatorId() {
		return creatorId;
	}
	/**
	 * @return the creatorName
	 */
	public String getCreatorName() {
		return creatorName;
	}
	
	public String getDescription() {
		return description;
	}

	public String getDetailJson() {
		return detailJson;
	}

	public int getFilesNumber() {
		return filesNumber;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public int getFollwedByMe() {
		return follwedByMe;
	}

	public String getGroupType() {
		return this.groupType;
	}

	public int getJoined() {
		return joined;
	}

	public String getLastMessageId() {
		return lastMessageId;
	}

	public TXMoment getLastMoment() {
		return lastMoment;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getLikedByMe() {
		return likedByMe;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public int getMemberRequestCount() {
		return memberRequestCount;
	}

	public int getMembersNumber() {
		return membersNumber;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNotificationPermission() {
		return notificationPermission;
	}

	public String getSchool() {
		return this.school;
	}

	public String getSchoolId() {
		return this.schoolId;
	}

	public String getSocialGroupType() {
		return this.socialGroupType;
	}

	public int getState() {
		return state;
	}

	public boolean isFollowedByMe() {
		return this.follwedByMe == 1;
	}

	public boolean isJoined() {
		return this.joined == 1;
	}

	public boolean isLikedByMe() {
		// Returns true for any string other than null or empty, whatever its content.
		if (likedByMe == null || likedByMe.equals("")) {
			return false;
		} else {
			return true;
		}
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	/**
	 * @param creatorName
	 *            the creatorName to set
	 */
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setDetailJson(String detailJson) {
		this.detailJson = detailJson;
	}

	public void setFilesNumber(int filesNumber) {
		this.filesNumber = filesNumber;
	}

	public void setFollowerCount(int count) {
		this.followerCount = count;
	}

	/**
	 * Sets the flag only; followerCount is left as it is.
	 */
	public void setFollwedByMe(int follwedByMe) {
		this.follwedByMe = follwedByMe;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * Each call moves followerCount by one without checking the current flag, so two calls with
	 * true on a count of 5 give 7, and false on a count of 0 gives -1.
	 */
	public void setIsFollowedByMe(boolean isFollwed) {
		if (isFollwed) {
			this.follwedByMe = 1;
			this.followerCount++;
		} else {
			this.follwedByMe = 0;
			this.followerCount--;
		}
	}

	/**
	 * Maps true to 1 and false to 0; setJoined can still store any other int.
	 */
	public void setIsJoined(boolean value) {
		if (value)
			joined = 1;
		else
			joined = 0;
	}

	/**
	 * Null and "" both store "" and lower likeCount by one, while any other string is stored as is
	 * and raises it by one, with no check of the previous value; for example, count 3 and "x"
	 * gives 4.
	 */
	public void setIsLikedByMe(String likedByMe) {
		if (likedByMe == null || likedByMe.equals("")) {
			this.likedByMe = "";
			likeCount--;
		} else {
			this.likedByMe = likedByMe;
			likeCount++;
		}
	}

	public void setJoined(int joined) {
		this.joined = joined;
	}

	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public void setLastMoment(TXMoment lastMoment) {
		this.lastMoment = lastMoment;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * Sets the marker only; unlike setIsLikedByMe, it leaves likeCount unchanged.
	 */
	public void setLikedByMe(String likedByMe) {
		this.likedByMe = likedByMe;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setMemberRequestCount(int memberRequestCount) {
		this.memberRequestCount = memberRequestCount;
	}

	public void setMembersNumber(int membersNumber) {
		this.membersNumber = membersNumber;
	}

	/**
	 * @param nickName
	 *            the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNotificationPermission(int notificationPermission) {
		this.notificationPermission = notificationPermission;
	}

	public void setSchool(String schoolName) {
		this.school = schoolName;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSocialGroupType(String socialGroupType) {
		this.socialGroupType = socialGroupType;
	}

	public void setState(int state) {
		this.state = state;
	}

}
