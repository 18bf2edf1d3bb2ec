package com.cyvitec.service.requests;

/**
 * Content of a type-1 (file) message; the receiver reads it as TXFileMessageSendResponse.
 */
public class TXFileMessageSendRequest extends BaseServiceRequest {
	private String fileName;
	private long fileSize;
	private String fileType;
	private String localPath;
	private String fileUuid;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setFileUuid(String fileUuid) {
		this.fileUuid = fileUuid;
	}
}
