package com.cyvitec.model;

import java.io.Serializable;

/**
 * Serializable description of a group being created; values go in and out only through the
 * accessors below.
 */
public class TXCreateGroupInfo implements Serializable {
	/**
	 * Must stay fixed for existing serialized instances to load; a change makes them fail with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = 1L;
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	private long id;
	private String nickName;
	private String name;
	private String createTime;
	/**
	 * Held as long here, while TXGroup keeps creatorId as int, so copying it across needs a
	 * narrowing cast.
	 */
	private long creatorId;
	private String creatorName;
	/**
	 * Counts start at 0 and are never derived; they hold whatever value was last set.
	 */
	private int filesNumber;
	private int membersNumber;
	private String description; 
	
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @return the creatorId
	 */
	public long getCreatorId() {
		return creatorId;
	}
	/**
	 * @return the creatorName
	 */
	public String getCreatorName() {
		return creatorName;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the filesNumber
	 */
	public int getFilesNumber() {
		return filesNumber;
	}
	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}
	/**
	 * @return the membersNumber
	 */
	public int getMembersNumber() {
		return membersNumber;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param creatorId the creatorId to set
	 */
	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}
	/**
	 * @param creatorName the creatorName to set
	 */
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param filesNumber the filesNumber to set
	 */
	public void setFilesNumber(int filesNumber) {
		this.filesNumber = filesNumber;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * @param membersNumber the membersNumber to set
	 */
	public void setMembersNumber(int membersNumber) {
		this.membersNumber = membersNumber;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
}
