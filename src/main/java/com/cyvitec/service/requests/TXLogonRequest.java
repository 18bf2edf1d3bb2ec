/*
 * Holds logon credentials and account details in public fields set by the constructor.
 */
package com.cyvitec.service.requests;

public class TXLogonRequest extends BaseServiceRequest {
	/**
	 * Candidate values for accountType; the constructor stores whatever int it receives without
	 * checking it against them.
	 */
	public static final int LOGIN_TYPE_USERNAME = 0;
	public static final int LOGIN_TYPE_EMAIL = 1;
	public String customerName;

	public int accountType;

	public String userName;
	public String password;

	public TXLogonRequest(String userName, String password,
			String customerName,int accountType) {
		super();

		this.userName = userName;
		this.password = password;
		this.customerName = customerName;
		this.accountType = accountType;
	}
}
