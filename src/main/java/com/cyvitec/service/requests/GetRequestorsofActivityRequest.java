package com.cyvitec.service.requests;

/**
 * Same shape as GetActivityServiceRequest, so the JSON alone cannot tell the two apart.
 */
public class GetRequestorsofActivityRequest extends BaseServiceRequest {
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
