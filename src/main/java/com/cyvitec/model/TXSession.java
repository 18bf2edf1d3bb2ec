/*
 * Holds one chat session: its type and group scope, the counterpart user's ID and nickname, a
 * thumbnail, the history count and a digest of the last message, plus a list of related TXUser
 * objects. The constructor creates userList, appendUser adds to it and getUser reads from it by
 * position, so the list keeps insertion order.
 */
package com.cyvitec.model;

import java.util.ArrayList;

public class TXSession extends TXBaseItem {
	
	private static final long serialVersionUID = 1L;

	// JSON数据部分
	private int sessionType; // 会话类型
	private int scopeType; //群的范围
	private int userId; // 关系对象Id
	private String userNickName; // 对应用户昵称
	
	//会话头像缩略图
	private String sessionThumbnailId;
	private long sessionThumbnailSize;
	/**
	 * This flag is public and also reachable through isThumbnailLoaded and setThumbnailLoaded, so
	 * both routes change the same value; it starts false.
	 */
	public boolean thumbnailLoaded;
	
	//历史信息总数
	private long historyMessageCount;
	
	//最新消息的摘要
	private String lastMessageDegest;
	private String lastMessageId; //最后一条消息的ID
	public long lastMessageSenderId; // 最后信息发送人ID
	public String lastMessageSenderName;
	
	/**
	 * userList must be created here because appendUser and getUser use it without a null check; it
	 * is a public field, so replacing it also replaces what they see.
	 */
	public TXSession() {
		this.userList = new ArrayList<TXUser>();
	}

	public void appendUser(TXUser aUser) {
		this.userList.add(aUser);
	}
	
	// Getter Starts
	
	public long getHistoryMessageCount() {
		return historyMessageCount;
	}

	public String getLastMessageDegest() {
		return lastMessageDegest;
	}

	public String getLastMessageId() {
		return lastMessageId;
	}
	
	public long getLastMessageSenderId() {
		return lastMessageSenderId;
	}
	
	public String getLastMessageSenderName() {
		return lastMessageSenderName;
	}
	
	public int getScopeType() {
		return scopeType;
	}
	
	public String getSessionThumbnailId() {
		return sessionThumbnailId;
	}
	
	public long getSessionThumbnailSize() {
		return sessionThumbnailSize;
	}

	public int getSessionType() {
		return sessionType;
	}

	/**
	 * index must lie between 0 and size minus 1, or ArrayList throws IndexOutOfBoundsException;
	 * for example, any index fails on a new session that has no users appended.
	 */
	public TXUser getUser(int index) {
		return this.userList.get(index);
	}

	public int getUserId() {
		return userId;
	}
	
	public String getUserNickName() {
		return userNickName;
	}

	public boolean isThumbnailLoaded() {
		return thumbnailLoaded;
	}
	
	// Getter Ends

	// Setter Starts

	public void setHistoryMessageCount(long historyMessageCount) {
		this.historyMessageCount = historyMessageCount;
	}
	
	public void setLastMessageDegest(String lastMessageDegest) {
		this.lastMessageDegest = lastMessageDegest;
	}
	
	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}
	
	public void setLastMessageSenderId(long lastMessageSenderId) {
		this.lastMessageSenderId = lastMessageSenderId;
	}
	
	public void setLastMessageSenderName(String lastMessageSenderName) {
		this.lastMessageSenderName = lastMessageSenderName;
	}
	
	public void setScopeType(int scopeType) {
		this.scopeType = scopeType;
	}
	
	public void setSessionThumbnailId(String sessionThumbnailId) {
		this.sessionThumbnailId = sessionThumbnailId;
	}

	public void setSessionThumbnailSize(long sessionThumbnailSize) {
		this.sessionThumbnailSize = sessionThumbnailSize;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}
	
	public void setThumbnailLoaded(boolean thumbnailLoaded) {
		this.thumbnailLoaded = thumbnailLoaded;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	// Setter Ends

	// 内部控制参数
	public int indexID;

	/**
	 * This public field has no accessor, so it is only reachable directly.
	 */
	public long lastMessageDate; // 最新信息时间

	public int lastMessageType; // 最新信息类型

	public ArrayList<TXUser> userList; // 关联的用户列表
	
}
