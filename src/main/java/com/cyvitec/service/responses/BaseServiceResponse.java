package com.cyvitec.service.responses;

/**
 * Fields every server reply carries. errorCode is numeric; "0" means success.
 */
public class BaseServiceResponse implements ServiceResponse {

	private String errorCode;
	private String description;
	private String schoolId;

	public boolean resultOK() {
		return "0".equals(errorCode);
	}

	public String getErrorCode() {
		return errorCode;
	}


	public String getDescription() {
		return description;
	}


	public String getSchoolId() {
		return schoolId;
	}

}
