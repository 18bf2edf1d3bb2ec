/*
 * Describes an uploaded file: the owning user id, file id, name, size, description, resource UUID
 * string, an int type code and a message id, all moved through plain accessors.
 */
package com.cyvitec.service.requests;

public class TXFileUploadRequest  extends BaseServiceRequest {
	/**
	 * User id, file id and size are longs, so they can hold values beyond the int range that the
	 * other requests use for ids.
	 */
	private long userId;
	private long fileId;
    private String name;
    private long size;
    private String description;
    private String resourceUUID;
	/**
	 * The type is a bare int with no checks; unset it reads 0.
	 */
	private int type;
	private String messageID;
	public String getDescription() {
		return description;
	}
	public long getFileId() {
		return fileId;
	}
	public String getMessageID() {
		return messageID;
	}
	public String getName() {
		return name;
	}
	public String getResourceUUID() {
		return resourceUUID;
	}
	public long getSize() {
		return size;
	}
	public int getType() {
		return type;
	}
	public long getUserId() {
		return userId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFileId(long fileId) {
		this.fileId = fileId;
	}
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResourceUUID(String resourceUUID) {
		this.resourceUUID = resourceUUID;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}

}
