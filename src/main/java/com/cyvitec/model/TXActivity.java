/*
 * Holds one activity record as plain fields with getters and setters, plus helpers for the
 * attachments field, which holds Base64-encoded UTF-8 JSON text. base64ToString decodes that text
 * and getAttachmentsModel parses it with Gson into a TXAttachments. getImages collects each
 * entry's original UUID, and getFiles converts the entries into TXFiles with readable sizes,
 * caching the list until setAttachments replaces the attachments. The is-methods turn int fields
 * such as audit, joined and memberCountLimit into booleans.
 */
package com.cyvitec.model;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TXActivity extends TXBaseModel {

	/**
	 * Serialization version for this class; changing it makes previously serialized TXActivity
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These are stored as plain ints: no method here checks status, paymentType, accessLevel or
	 * the other code fields against these constants.
	 */
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_STOPPED = 1;
	public static final int STATUS_CANCELED = 2;
	public static final int STATUS_STOPPING = 3;

	// 收费类型：0-免费; 1-AA制; 2-虚拟币; 3-人民币;
	public static final int PAYMENT_TYPE_FREE = 0;
	public static final int PAYMENT_TYPE_AA = 1;
	public static final int PAYMENT_TYPE_CIONS = 2;
	public static final int PAYMENT_TYPE_RMB = 3;

	// 支付类型(群活动)：0-免费; 1-AA制; 2-虚拟币; 3-人民币;
	public static final int PAY_TYPE_FREE = 0;
	/**
	 * These carry the same values 0 to 3 as the PAYMENT_TYPE constants, so an int that matches one
	 * also matches its counterpart.
	 */
	public static final int PAY_TYPE_AA = 1;
	public static final int PAY_TYPE_COINS = 2;
	public static final int PAY_TYPE_RMBS = 3;

	//activity access level
	public static final int ACCESS_LEVEL_PUBLIC = 0;
	public static final int ACCESS_LEVEL_GROUP = 1;
	public static final int ACCESS_LEVEL_PRIVATE = 2;
	
	// 活动是否设置审核
	public static final int AUDIT_NO = 0;
	/**
	 * isAudit tests audit == 1, the value of AUDIT_YES; every other value, including out-of-range
	 * ones, reads as false.
	 */
	public static final int AUDIT_YES = 1;

	// 我是否已参加这个活动
	public static final int JOININ_NO = 0;
	/**
	 * isJoined likewise treats only 1 as joined.
	 */
	public static final int JOININ_YES = 1;

	// sendActivity的消息状态
	public static final int STATE_NOT_EXIST = -1; // 没有该活动的发送记录
	/**
	 * Values for sendState; a newly built object leaves sendState at 0, which is STATE_INITIAL
	 * rather than STATE_NOT_EXIST.
	 */
	public static final int STATE_INITIAL = 0; // 等待发送
	public static final int STATE_SENDING = 1; // 状态为发送中
	public static final int STATE_SUCCESS = 2; // 发送成功
	public static final int STATE_FAIL = 3; // 发送失败
	public static final int STATE_DELETING = 4; // 正在删除
	public static final int STATE_DISMISS = 5; // 消息不存在

	private String activityId;
	private String activityName;
	private String activityDesc;
	private String activityPlace;
	private int groupId;
	private String groupName;
	private String schoolId;
	private String activeTime;
	private int sponsorId;
	private String sponsorName;
	private int creatorId;
	private String creatorName;
	private String registerStartTime;
	private String registerEndTime;
	private String startTime;
	private String endTime;
	private String createTime;
	private String modifyTime;
	private int crowdfundingStatus;
	private int status;
	private int memberCountLimit;
	private int accessLevel;
	private int paymentType;
	private float score;
	private int scoreCount;
	private int commentCount;
	private int likeCount;
	private int memberCount;
	private int joined; // 我是否已参加这个活动: 0-没参加; 1-参加
	private int memberRequestCount;
	/**
	 * Base64 text of a UTF-8 JSON document; change it only through setAttachments so that the
	 * cached files list is dropped.
	 */
	private String attachments;
	private String favoritedByMe;
	private String likedByMe;
	private int audit;
	private long totalCoins;
	private int predictCoins;

	private TXDetail detail;
	
	/**
	 * Built lazily by getFiles; null means the list has not been built yet or nothing was parsed.
	 */
	private List<TXFiles> files;

	private int sendState;// 发送状态

	/**
	 * A null field gives an empty string; otherwise the text is decoded with default Base64 flags
	 * and read as UTF-8. An IllegalArgumentException that Base64.decode throws on malformed text
	 * is not caught here.
	 */
	private String base64ToString() {
		String string = "";
		if (attachments == null) {
			string = "";
		} else {
			byte[] data = Base64.decode(attachments, Base64.DEFAULT);
			try {
				string = new String(data, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				string = "";
			}
		}
		return string;
	}

	public TXAttachments getAttachmentsModel() {
		// Null or empty attachments give null without decoding. A Gson failure is logged and also
		// gives null, so callers must handle null.
		if (attachments == null || "".equals(attachments)) {
			return null;
		}
		// This decode runs outside the try below, so a decoding exception reaches the caller
		// instead of being logged.
		String str = base64ToString();
		TXAttachments model = null;
		// A new Gson instance is built and the text is parsed again on every call; unlike
		// getFiles, nothing is cached.
		Gson gsonTmp = new Gson();
		try {
			model = gsonTmp.fromJson(str, TXAttachments.class);
		} catch (Exception e) {
			Log.d("test", "Activity " + activityId + "  attachment parse exception");
		}
		return model;
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public String getActivityPlace() {
		return activityPlace;
	}

	public String getAttachments() {
		return attachments;
	}

	public int getAudit() {
		return audit;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public int getCrowdfundingStatus() {
		return crowdfundingStatus;
	}

	public String getDescription() {
		return activityDesc;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getFavoritedByMe() {
		return favoritedByMe;
	}

	/**
	 * Picks the unit using the thresholds 1024 and 1048576 and prints one decimal with the "#0.0"
	 * pattern. For example, 500 gives "500.0B", 1536 gives 1536 / 1024 = 1.5, so "1.5KB", and
	 * 2097152 gives "2.0M".
	 */
	private String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#0.0");
		String fileSizeString;
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else {
			fileSizeString = df.format((double) size / 1048576) + "M";
		}
		return fileSizeString;
	}
	
	public List<TXFiles> getFiles() {
		// Parsed files are cached until the attachments change
		if (files != null || attachments == null || "".equals(attachments)) {
			return files;
		}

		String str = base64ToString();
		TXAttachments model = null;
		Gson gsonTmp = new Gson();
		try {
			model = gsonTmp.fromJson(str, TXAttachments.class);

			// If the JSON has no files list, files stays null and the next call decodes and parses
			// again.
			if (model != null) {
				List<TXAttachment> _files = model.getFiles();

				if (_files != null) {
					// The list is created only when a files array is present, so an empty array
					// yields an empty list that is then cached.
					files = new ArrayList<TXFiles>();
					for (TXAttachment file : _files) {
						// originalWidth and originalHeight are not carried over; the byte count is
						// kept raw in length and formatted in size.
						TXFiles f = new TXFiles();
						f.name = file.getFileName();
						f.length = file.getSize();
						f.typei = file.getFileType();
						f.uuid = file.getOriginalUuid();
						f.size = formatFileSize(f.length);
						f.thumbnailUUID = file.getThumbnailUuid();
						f.thumbnailWidth = file.getThumbnailWidth();
						f.thumbnailHeight = file.getThumbnailHeight();
						files.add(f);
					}
				}
			}
		} catch (Exception e) {
			// An exception partway through the loop leaves files holding the entries converted so
			// far, and that partial list is then returned and cached.
			Log.d("test", "Activity " + activityId + "  attachment parse exception");
		}
		return files;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getId() {
		return activityId;
	}

	/**
	 * Returns a new list on every call, empty rather than null when nothing is found; it decodes
	 * and parses again each time without using the files cache.
	 */
	public ArrayList<String> getImages() {
		ArrayList<String> images = new ArrayList<String>();
		if (attachments == null || "".equals(attachments)) return images;

		String str = base64ToString();
		TXAttachments model = null;
		Gson gsonTmp = new Gson();
		try {
			model = gsonTmp.fromJson(str, TXAttachments.class);

			if (model != null) {
				List<TXAttachment> _files = model.getFiles();

				if (_files != null) {
					// Every entry's originalUuid is added regardless of fileType, including a null
					// one.
					for (TXAttachment file : _files) {
						images.add(file.getOriginalUuid());
					}
				}
			}
		} catch (Exception e) {
			Log.d("test", "Activity " + activityId + "  attachment parse exception");
		}
		return images;
	}

	public int getJoined() {
		return joined;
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

	public int getMemberCountLimit() {
		return memberCountLimit;
	}

	public int getMemberRequestCount() {
		return memberRequestCount;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getName() {
		return activityName;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public int getPredictCoins() {
		return predictCoins;
	}

	public String getRegisterEndTime() {
		return registerEndTime;
	}

	public String getRegisterStartTime() {
		return registerStartTime;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public float getScore() {
		return score;
	}

	public int getScoreCount() {
		return scoreCount;
	}

	public int getSendState() {
		return sendState;
	}

	public int getSponsorId() {
		return sponsorId;
	}

	public String getSponsorName() {
		return sponsorName;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public long getTotalCoins() {
		return totalCoins;
	}

	public boolean isAudit() {
		return audit == 1;
	}

	public boolean isFavoritedByMe() {
		// Any non-null, non-empty string counts as favorited; the string's content is not
		// inspected further.
		return favoritedByMe != null && favoritedByMe.isEmpty() == false;
	}

	public boolean isJoined() {
		return joined == 1;
	}

	/** 是否有人数限制 */
	public boolean isLimitedMembers() {
		// Zero means no limit; any other value, including a negative one, counts as a limit.
		return this.memberCountLimit != 0x0;
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public void setActivityPlace(String activityPlace) {
		this.activityPlace = activityPlace;
	}

	/**
	 * Resetting files here is what invalidates the getFiles cache, so the next getFiles call
	 * parses the new attachments.
	 */
	public void setAttachments(String attachments) {
		this.attachments = attachments;
		this.files = null;
	}

	public void setAudit(int audit) {
		this.audit = audit;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public void setCrowdfundingStatus(int crowdfundingStatus) {
		this.crowdfundingStatus = crowdfundingStatus;
	}

	public void setDescription(String description) {
		this.activityDesc = description;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFavoritedByMe(String favoritedByMe) {
		this.favoritedByMe = favoritedByMe;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Sets activityId, which also appears in the parse-failure log lines.
	 */
	public void setId(String id) {
		this.activityId = id;
	}

	public void setJoined(int joined) {
		this.joined = joined;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLikedByMe(String likedByMe) {
		this.likedByMe = likedByMe;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	/**
	 * 设置人数限制
	 * 
	 * @param count
	 */
	public void setMemberCountLimit(int count) {
		this.memberCountLimit = count;
	}

	public void setMemberRequestCount(int memberRequestCount) {
		this.memberRequestCount = memberRequestCount;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.activityName = name;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setPredictCoins(int predictCoins) {
		this.predictCoins = predictCoins;
	}

	public void setRegisterEndTime(String registerEndTime) {
		this.registerEndTime = registerEndTime;
	}

	public void setRegisterStartTime(String registerStartTime) {
		this.registerStartTime = registerStartTime;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public void setSponsorId(int sponsorId) {
		this.sponsorId = sponsorId;
	}

	public void setSponsorName(String sponsorName) {
		this.sponsorName = sponsorName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotalCoins(long totalCoins) {
		this.totalCoins = totalCoins;
	}

	public TXDetail getDetail()
	{
		return detail;
	}

	public void setDetail(TXDetail detail)
	{
		this.detail = detail;
	}
}
