package com.cyvitec.service.requests;

/**
 * Request body of school/getSchoolsByUserId.
 */
public class TXGetSchoolsRequest extends BaseServiceRequest {
	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
