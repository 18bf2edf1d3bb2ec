/*
 * Names the activity to join by its string id and the joining user by an int id; getJson adds the
 * shared device and session fields.
 */
package com.cyvitec.service.requests;

public class JoinActivityServiceRequest extends BaseServiceRequest {
  private String activityId;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
