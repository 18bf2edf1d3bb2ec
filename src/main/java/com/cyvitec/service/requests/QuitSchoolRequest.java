/*
 * Names a target school and the user; targetSchoolId is sent beside the inherited schoolId, and
 * the two may differ.
 */
package com.cyvitec.service.requests;

public class QuitSchoolRequest extends BaseServiceRequest {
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
