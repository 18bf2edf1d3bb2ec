/*
 * Message carrying a group's id and name, the adding user, a join type and a list of user id and
 * nickname pairs; content() reports only groupName.
 */
package com.cyvitec.model;

import java.util.ArrayList;

public class TXAddFriendToGroupMessage extends TXMessage {

	private static final long serialVersionUID = 1L;

	public int groupId;
	public String groupName;
	public int addUserId;
	public String addNickName;
	public String joinType; // 加入方式
	public ArrayList<UserInfo> users;

	@Override
	public Object content() {
		return groupName;
	}

	public static class UserInfo {
		public int userId;
		public String nickName;
	}
}
