/*
 * Holds a username and a password in public fields, both supplied to the constructor.
 */
package com.cyvitec.service.requests;

public class TXRegisterRequest extends BaseServiceRequest {
	public String username;
	public String password;

	public TXRegisterRequest(String username, String password) {
		super();

		this.username = username;
		this.password = password;
	}
}
