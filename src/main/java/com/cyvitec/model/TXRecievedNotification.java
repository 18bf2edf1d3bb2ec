/*
 * Carries one received notification, made of an event type, content, creator, group, school, ids,
 * a type and a read flag, as a Serializable bean with plain getters and setters.
 */
package com.cyvitec.model;

import java.io.Serializable;

public class TXRecievedNotification implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String eventType;
	private String content;
	private int creatorId;
	private int groupId;
	private String schoolId;
	private int indexId;
	/**
	 * id and targetId are strings while indexId is an int; all three are stored as given and are
	 * not checked against each other.
	 */
	private String id;
	private String targetId;
	private int type;
	/**
	 * Starts false, so a new notification counts as unread until setRead(true) is called.
	 */
	private boolean isRead;
	
	public String getContent() {
		return content;
	}
	
	public int getCreatorId() {
		return creatorId;
	}
	
	public String getEventType() {
		return eventType;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public String getId() {
		return id;
	}
	
	public int getIndexId() {
		return indexId;
	}
	
	public String getSchoolId() {
		return schoolId;
	}
	
	public String getTargetId() {
		return targetId;
	}
	
	public int getType() {
		return type;
	}
	
	public boolean isRead() {
		return isRead;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setIndexId(int indexId) {
		this.indexId = indexId;
	}
	
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	public void setType(int type) {
		this.type = type;
	}
}
