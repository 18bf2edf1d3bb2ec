/*
 * Names an activity and a user to remove from it. The accessors say TheOneId, but the field, and
 * therefore the JSON key, is otherUserId, unlike the social group variant.
 */
package com.cyvitec.service.requests;

public class KickOutOfActivityRequest extends BaseServiceRequest {

  private String activityId;
  private int otherUserId;
  private int userId;

  public String getActivityId() {
    return activityId;
  }

  public int getTheOneId() {
    return otherUserId;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setTheOneId(int otherUserId) {
    this.otherUserId = otherUserId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
