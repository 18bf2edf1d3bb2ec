package com.cyvitec.service.requests;

/**
 * Request body of user/update that changes the gender.
 */
public class TXUpdateGenderRequest extends BaseServiceRequest {
	private int userId;
	private int gender;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
}
