package com.cyvitec.service.requests;

/**
 * Request body of user/update; only the fields that are set change.
 */
public class TXUpdateUserInfoRequest extends BaseServiceRequest {
	private int userId;
	private String nickName;
	private String myClass;
	private String autograph;
	private String hobby;
	private String email;
	private String birthday;
	private String password;
	private String passwordNew;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setMyClass(String myClass) {
		this.myClass = myClass;
	}

	public void setAutograph(String autograph) {
		this.autograph = autograph;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordNew(String passwordNew) {
		this.passwordNew = passwordNew;
	}
}
