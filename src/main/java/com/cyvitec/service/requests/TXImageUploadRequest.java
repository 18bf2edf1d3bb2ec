/*
 * Stores the user id given to the constructor; the class has no getter for it.
 */
package com.cyvitec.service.requests;

public class TXImageUploadRequest extends BaseServiceRequest {
	private int userId;

	public TXImageUploadRequest(int userId) {
		super();

		this.userId = userId;
	}
}
