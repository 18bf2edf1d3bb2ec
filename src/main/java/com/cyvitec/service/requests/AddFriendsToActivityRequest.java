/*
 * Holds the data that BaseServiceRequest.getJson turns into JSON for adding members to an
 * activity: the activity id, the member list and the user id, next to the inherited device and
 * session fields. Gson uses field names as keys, so renaming a field changes the JSON.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXGroupAddMemberUserInfo;

import java.util.List;

public class AddFriendsToActivityRequest extends BaseServiceRequest {
  private String activityId;
  private List<TXGroupAddMemberUserInfo> members;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public List<TXGroupAddMemberUserInfo> getMembers() {
    return members;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setMembers(List<TXGroupAddMemberUserInfo> members) {
    this.members = members;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
