/*
 * Carries an invitation code for a target school, with both an applicantId and a userId. getJson
 * sends every field, and any int left unset goes out as 0.
 */
package com.cyvitec.service.requests;

public class JoinSchoolByInvitationCodeRequest extends BaseServiceRequest {
  private int applicantId;
  /**
   * A primitive boolean, so the JSON always holds asDefault: false unless setAsDefault(true) was
   * called.
   */
  private boolean asDefault;
  private String invitationCode;
  private String targetSchoolId;
  private int userId;

  public int getApplicantId() {
    return applicantId;
  }

  public String getInvitationCode() {
    return invitationCode;
  }

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public boolean isAsDefault() {
    return asDefault;
  }

  public void setApplicantId(int applicantId) {
    this.applicantId = applicantId;
  }

  public void setAsDefault(boolean asDefault) {
    this.asDefault = asDefault;
  }

  public void setInvitationCode(String invitationCode) {
    this.invitationCode = invitationCode;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
