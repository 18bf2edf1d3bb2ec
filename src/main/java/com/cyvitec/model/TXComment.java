/*
 * Serializable record of one comment, holding who wrote it, what it answers and where it belongs,
 * its text and score, and three status flags. It has no logic of its own: every method reads or
 * writes exactly one field, so any rule about which fields must be set together lives with the
 * callers.
 */
package com.cyvitec.model;

import java.io.Serializable;
import java.util.Date;

public class TXComment implements Serializable {
	/**
	 * Serialized comments are matched to this class by this id, so changing it makes previously
	 * serialized comments unreadable by the new class.
	 */
	private static final long serialVersionUID = 1L;
	private String activityId;
	private String commentId;
	private String oldCommentId;
	private String nickName;
	/**
	 * Boxed types here and for score, replyToUserId and userId let an unset value stay null,
	 * unlike the int fields groupId, target and type, which default to 0.
	 */
	private Long avatarId;
	private String avatarThumbnailId;
	private String momentId;
	private Float score;
	private Integer replyToUserId;
	private String replyToUserName;

	private int groupId;
	/**
	 * Stored exactly as passed in; no encoding or decoding happens in this class.
	 */
	private String commentTextBase64;

	/**
	 * getCreateDate hands back this same Date object, so a caller that mutates it changes the
	 * comment.
	 */
	private Date createDate;
	private Integer userId;

	private int target;
	private int type;
	/**
	 * All three flags start false, so a newly built comment is neither draft, synced nor deleted
	 * until a setter says so.
	 */
	private boolean draft = false;
	private boolean synced = false;
	private boolean deleted = false;

	public String getActivityId() {
		return this.activityId;
	}

	public Long getAvatarId() {
		return this.avatarId;
	}

	public String getAvatarThumbnailId() {
		return this.avatarThumbnailId;
	}

	public String getCommentId() {
		return this.commentId;
	}

	public String getCommentTextBase64() {
		return this.commentTextBase64;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	public int getGroupId() {
		return this.groupId;
	}

	public String getMomentId() {
		return this.momentId;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getOldCommentId() {
		return this.oldCommentId;
	}

	public Integer getReplyToUserId() {
		return this.replyToUserId;
	}

	public String getReplyToUserName() {
		return this.replyToUserName;
	}

	public Float getScore() {
		return this.score;
	}

	public int getTarget() {
		return this.target;
	}

	public int getType() {
		return this.type;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public boolean isDeleted(){
		return this.deleted;
	}

	public boolean isDraft(){
		return this.draft;
	}

	public boolean isSynced(){
		return this.synced;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setAvatarId(Long avatarId) {
		this.avatarId = avatarId;
	}

	public void setAvatarThumbnailId(String avatarThumbnailId) {
		this.avatarThumbnailId = avatarThumbnailId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentTextBase64(String commentTextBase64) {
		this.commentTextBase64 = commentTextBase64;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setDeleted(boolean deleted){
		this.deleted = deleted;
	}

	public void setDraft(boolean draft){
		this.draft = draft;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOldCommentId(String oldCommentId) {
		this.oldCommentId = oldCommentId;
	}

	public void setReplyToUserId(Integer replyToUserId) {
		this.replyToUserId = replyToUserId;
	}

	public void setReplyToUserName(String replyToUserName) {
		this.replyToUserName = replyToUserName;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public void setSynced(boolean synced){
		this.synced = synced;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

}
