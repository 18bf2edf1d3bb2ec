/*
 * Holds the user and file ids of a download; the constructor sets both.
 */
package com.cyvitec.service.requests;

public class TXDownloadServiceRequest extends BaseServiceRequest {
	private int userId;
	private int fileId;

	public TXDownloadServiceRequest(int userId, int fileId) {
		super();
		this.fileId = fileId;
		this.userId = userId;
	}

}
