/*
 * Names one activity by its string id and the asking user by an int id, for serialization by
 * getJson.
 */
package com.cyvitec.service.requests;

public class GetActivityServiceRequest extends BaseServiceRequest {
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
