package com.cyvitec.service.responses;

/**
 * Content of a type-1 (file) message as received and as stored locally. The field names are
 * those of TXFileMessageSendRequest, which the sender posts.
 */
public class TXFileMessageSendResponse extends BaseServiceResponse {
	private String fileId;
	private String fileName;
	private long fileSize;
	private String localPath;
	private String fileUuid;

	public TXFileMessageSendResponse(String fileUuid, String fileName) {
		this.fileUuid = fileUuid;
		this.fileName = fileName;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getFileUUID() {
		return fileUuid;
	}
}
