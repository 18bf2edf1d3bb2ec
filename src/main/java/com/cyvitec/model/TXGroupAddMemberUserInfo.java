package com.cyvitec.model;

import java.io.Serializable;

/**
 * A user added to a group, social group or activity: the {id, nickName} entry the add requests send.
 */
public class TXGroupAddMemberUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String nickName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
