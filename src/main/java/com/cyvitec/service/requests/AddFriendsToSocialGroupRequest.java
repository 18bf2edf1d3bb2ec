/*
 * Holds the data getJson serializes for adding friends to a social group. Unlike the activity
 * variant, the group is an int groupId and the list goes out under the key "friends", because Gson
 * takes keys from field names.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXGroupAddMemberUserInfo;

import java.util.List;

public class AddFriendsToSocialGroupRequest extends BaseServiceRequest {
  private List<TXGroupAddMemberUserInfo> friends;
  private int groupId;
  private int userId;

  public List<TXGroupAddMemberUserInfo> getFriends() {
    return friends;
  }

  public int getGroupId() {
    return groupId;
  }

  public int getUserId() {
    return userId;
  }

  public void setFriends(List<TXGroupAddMemberUserInfo> friends) {
    this.friends = friends;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
