/*
 * Holds the user id of a resource download, set by the constructor.
 */
package com.cyvitec.service.requests;

public class TXDownloadResourceRequest extends BaseServiceRequest {
	private int userId;

	public TXDownloadResourceRequest(int userId) {
		super();
		this.userId = userId;
	}

}
