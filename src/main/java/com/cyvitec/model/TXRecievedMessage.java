/*
 * Holds one received message with sender, group, session, type and status fields, plus a history
 * tag that decides whether it counts as loaded history. Its content is stored base64-encoded. The
 * static base64ToString decodes such text as UTF-8, and getAddFriendToGroupMessageInfo runs that
 * decode and then maps the JSON through Gson into a TXAddFriendToGroupMessage to pull out two
 * strings.
 */
package com.cyvitec.model;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TXRecievedMessage implements Serializable{
	private static final long serialVersionUID = 1L;
	private long messageNo;
	//需要显示的文本消息内容
	private String messageContent;
	private long messageDate;
	private String messageIDText;
	private String schoolId;
	private int groupId;
	//加载历史消息中使用的标志
	private String historyTag = HISTORY_TAG_NO;
	//不需要加载历史消息
	public final static String HISTORY_TAG_NO = "no";
	//需要加载历史消息
	public final static String HISTORY_TAG_YES = "yes";
	
	private long sessionIndexID;
	private String resourceUUID;

	private int type;
	
	private int sendState;
	private int processStatus;
	private int senderID;
	
	private int scopeType;
	private String senderName;
	private int postTo;
//  头像uuid
	private String senderAvatarId;

	/**
	 * Expects a non-null string: empty input returns null without decoding, a null argument fails
	 * at the length check, and anything else is decoded with Base64.DEFAULT and read as UTF-8.
	 */
	public static String base64ToString(String base64) {
		String result= null;
		if (base64.length() !=0) {
			byte[] byteMessageContent = Base64.decode(base64, Base64.DEFAULT);
			try {
				result = new String(byteMessageContent, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取到的信息存放于TXAddFriendToGroupMessage的groupName, addNickName
	 * @return ArrayList<String>固定为[0]:groupName, [1]:addNickName
	 */
	public ArrayList<String> getAddFriendToGroupMessageInfo() {
		// Starts empty and is returned that way on a failure, so callers should check its size
		// before reading index 0 or 1.
		ArrayList<String> result = new ArrayList<String>();
		// messageContent must be set, because a null value fails inside base64ToString before the
		// try below.
		String messageContent = base64ToString(this.messageContent);
		Gson gson = new Gson();
		try {
			// Empty content decodes to null, Gson then returns null, and the next line throws; the
			// catch turns this into an empty result.
			TXAddFriendToGroupMessage message = gson.fromJson(messageContent, TXAddFriendToGroupMessage.class);
			result.add(message.groupName);
			result.add(message.addNickName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public String getMessageContent() {
		return messageContent;
	}
	public long getMessageDate() {
		return messageDate;
	}
	public String getMessageIDText() {
		return messageIDText;
	}
	public long getMessageNo() {
		return messageNo;
	}
	
	public long getSessionIndexID() {
		return sessionIndexID;
	}
	public int getProcessStatus() {
		return processStatus;
	}
	
	public int getPostTo(){
		return postTo;
	}
	
	public String getResourceUUID() {
		return resourceUUID;
	}
	
	public String getSchoolId() {
		return schoolId;
	}
	public int getScopeType() {
		return scopeType;
	}
	public int getSendState() {
		return sendState;
	}
	
	public int getSenderID() {
		return senderID;
	}
	
	public String getSenderName() {
		return senderName;
	}
	public String getSenderAvatarId() {
		return senderAvatarId;
	}
	public int getType() {
		return type;
	}
	
	/**
	 * Only the exact string HISTORY_TAG_YES gives true; null, HISTORY_TAG_NO and any other value
	 * give false.
	 */
	public boolean isHistoryMessage() {
		boolean isHistoryMessage = false;
		if (historyTag != null) {
			if (historyTag.equals(HISTORY_TAG_YES)) {
				isHistoryMessage = true;
			} else if (historyTag.equals(HISTORY_TAG_NO)){
				isHistoryMessage = false;
			}
		}
		return isHistoryMessage;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	/**
	 * Accepts any string, including null; isHistoryMessage treats every value except
	 * HISTORY_TAG_YES as not history.
	 */
	public void setHistoryTag(String historyTag) {
		this.historyTag = historyTag;
	}

	/**
	 * Takes the base64 form, since getAddFriendToGroupMessageInfo decodes this field before
	 * parsing it.
	 */
	public void setMessageContent(String message) {
		this.messageContent = message;
	}
	public void setMessageDate(long messageDate) {
		this.messageDate = messageDate;
	}
	public void setMessageIDText(String messageIDText) {
		this.messageIDText = messageIDText;
	}
	public void setMessageNo(long messageNo) {
		this.messageNo = messageNo;
	}
	public void setPostTo(int postTo) {
		this.postTo = postTo;
	}
	
	public void setResourceUUID(String resourceUUID) {
		this.resourceUUID = resourceUUID;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public void setScopeType(int scopeType) {
		this.scopeType = scopeType;
	}
	public void setSessionIndexID(long sessionIndexID) {
		this.sessionIndexID = sessionIndexID;
	}
	public void setSendState(int sendState) {
		this.sendState = sendState;
	}
	public void setSenderID(int senderID){
		this.senderID = senderID;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public void setSenderAvatarId(String senderAvatarId) {
		this.senderAvatarId = senderAvatarId;
	}
	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}
	public void setType(int type) {
		this.type = type;
	}
}
