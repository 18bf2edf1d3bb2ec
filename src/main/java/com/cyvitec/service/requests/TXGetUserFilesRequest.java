/*
 * Wraps one user id, given at construction, in a public field.
 */
package com.cyvitec.service.requests;

public class TXGetUserFilesRequest extends BaseServiceRequest {
	public int userId;

	public TXGetUserFilesRequest(int userId) {
		super();

		this.userId = userId;
	}
}
