package com.cyvitec.model;

/**
 * Notice that a file of an earlier message was uploaded (123), its thumbnail made (125) or the
 * upload failed (126). messageID is the id of that earlier message; resourceUUID the file.
 */
public class TXMessageFileUploaded extends TXMessage {

	private static final long serialVersionUID = 1L;

	private String messageID;

	public TXMessageFileUploaded() {
		type = TXMessageType.MessageFileUploaded;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	@Override
	public Object content() {
		return messageID;
	}
}
