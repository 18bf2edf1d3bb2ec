/*
 * Names an activity to cancel, the user and a reason. setReason and getReason use the field
 * cancelReason, so the JSON key is cancelReason, not reason.
 */
package com.cyvitec.service.requests;

public class TXActivityCancelRequest extends BaseServiceRequest {
  private String activityId;
  private String cancelReason;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public String getReason() {
    return cancelReason;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setReason(String cancelReason) {
    this.cancelReason = cancelReason;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
