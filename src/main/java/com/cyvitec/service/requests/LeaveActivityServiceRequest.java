/*
 * Names the activity to leave and the leaving user, with an optional reason; Gson leaves the
 * reason key out entirely while it is null.
 */
package com.cyvitec.service.requests;

public class LeaveActivityServiceRequest extends BaseServiceRequest {
  private String activityId;
  private String reason;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public String getReason() {
    return reason;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
