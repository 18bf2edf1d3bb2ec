package com.cyvitec.service.requests;

/**
 * Request body of findpassword: the account name or e-mail and how to read it.
 */
public class FindPasswordRequest extends BaseServiceRequest {
	private String account;
	private int accountType;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
}
