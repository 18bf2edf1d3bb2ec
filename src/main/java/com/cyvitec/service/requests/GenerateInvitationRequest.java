/*
 * Holds the target school and acting user for getJson, so the JSON is these two fields plus the
 * inherited device and session values.
 */
package com.cyvitec.service.requests;

public class GenerateInvitationRequest extends BaseServiceRequest {
  private String targetSchoolId;
  private int userId;

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
