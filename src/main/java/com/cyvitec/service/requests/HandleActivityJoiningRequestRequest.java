/*
 * Carries a decision on another user's request to join an activity: the acting userId,
 * otherUserId, a requestStatus and a reason. A null reason is left out of the JSON.
 */
package com.cyvitec.service.requests;

public class HandleActivityJoiningRequestRequest extends BaseServiceRequest {
  /**
   * Values for requestStatus. As static fields they are not serialized, and a requestStatus that
   * was never set is sent as 0, which is neither value.
   */
  public static final int APPROVE = 1;
  public static final int REFUSE = 2;

  private String activityId;
  private int otherUserId;
  private String reason;
  private int requestStatus;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public int getOtherUserId() {
    return otherUserId;
  }

  public String getReason() {
    return reason;
  }

  public int getRequestStatus() {
    return requestStatus;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setOtherUserId(int otherUserId) {
    this.otherUserId = otherUserId;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRequestStatus(int requestStatus) {
    this.requestStatus = requestStatus;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
