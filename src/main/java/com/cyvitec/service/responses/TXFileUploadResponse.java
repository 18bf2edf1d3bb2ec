package com.cyvitec.service.responses;

/**
 * Content of the file-upload notices (WS types 123, 125, 126): the message the file belongs to
 * and, for 123, the uuid the uploaded file got.
 */
public class TXFileUploadResponse extends BaseServiceResponse {
	private String messageID;
	private String resourceUUID;

	public String getMessageID() {
		return messageID;
	}

	public String getResourceUUID() {
		return resourceUUID;
	}
}
