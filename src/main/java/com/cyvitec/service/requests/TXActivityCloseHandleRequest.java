/*
 * Carries the activity, requestUserId, the acting userId, an approved code and a reason for
 * handling a close request; field names are the JSON keys.
 */
package com.cyvitec.service.requests;

public class TXActivityCloseHandleRequest extends BaseServiceRequest {
  private String activityId;
  /**
   * An int rather than a boolean, so it is sent as 0 when unset, and any int value passes through.
   */
  private int approved;
  private String reason;
  private int requestUserId;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public int getApproved() {
    return approved;
  }

  public String getReason() {
    return reason;
  }

  public int getRequestUserId() {
    return requestUserId;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setApproved(int approved) {
    this.approved = approved;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRequestUserId(int requestUserId) {
    this.requestUserId = requestUserId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
