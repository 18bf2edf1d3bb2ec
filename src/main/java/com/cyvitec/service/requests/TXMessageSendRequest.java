/*
 * Builds up a message to send through setters: sender and receiver ids, the content, the sender's
 * nickname and an int message type.
 */
package com.cyvitec.service.requests;

public class TXMessageSendRequest extends BaseServiceRequest {
	/**
	 * The ids here are long, while most other requests in this package use int user ids; an unset
	 * id reads 0.
	 */
	private long receiverId;
	private long userId;
	private String messageContent;
	private String senderNickName;
	/**
	 * Any int is accepted, because this class defines no set of allowed type codes.
	 */
	private int messageType;

	public String getMessageContent() {
		return messageContent;
	}

	public int getMessageType() {
		return messageType;
	}

	public long getReceiverId() {
		return receiverId;
	}

	public String getSenderNickName() {
		return senderNickName;
	}

	public long getUserId() {
		return userId;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setSenderNickName(String senderNickName) {
		this.senderNickName = senderNickName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
