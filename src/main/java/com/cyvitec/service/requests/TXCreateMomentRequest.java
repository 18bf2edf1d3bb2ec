/*
 * Carries the data for posting a moment: author id and nickname, topics, colour, description,
 * access level, target group id, a Base64 text field, an attachment string and two lists of image
 * ids, one for originals and one for thumbnails. All values move only through paired accessors
 * with no validation. Nothing here keeps the two image lists the same length or in the same order.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class TXCreateMomentRequest extends BaseServiceRequest {
	private int userId;
    private List<String> topics;
    private String color;	
    private String description;
	private int accessLevel;
	/**
	 * Int group id, so it reads 0 when never set.
	 */
	private int groupId;
	private String momentTextBase64;
	/**
	 * Original and thumbnail image ids live in separate lists; each setter stores the list
	 * reference exactly as passed.
	 */
	private List<String> originalImageUuids;
	private List<String> thumbnailImageUuids;
	private String attachments;
	private String nickName;
	
	
	
	public int getAccessLevel() {
		return accessLevel;
	}
	public String getAttachments() {
		return attachments;
	}
	public String getColor() {
		return color;
	}
	public String getDescription() {
		return description;
	}
	public int getGroupId() {
		return groupId;
	}
	public String getMomentTextBase64() {
		return momentTextBase64;
	}
	public String getNickName() {
		return nickName;
	}
	public List<String> getOriginalImageUuids() {
		return originalImageUuids;
	}
	public List<String> getThumbnailImageUuids() {
		return thumbnailImageUuids;
	}
	public List<String> getTopics() {
		return topics;
	}
	public int getUserId() {
		return userId;
	}
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
	}
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setMomentTextBase64(String momentTextBase64) {
		this.momentTextBase64 = momentTextBase64;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOriginalImageUuids(List<String> originalImageUuids) {
		this.originalImageUuids = originalImageUuids;
	}
	public void setThumbnailImageUuids(List<String> thumbnailImageUuids) {
		this.thumbnailImageUuids = thumbnailImageUuids;
	}
	public void setTopics(List<String> topics) {
		this.topics = topics;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}


	
	
	

}
