/*
 * Carries a decision on a request to join a social group, with groupId, userId, theOneId, a
 * requestStatus and a reason. The field names become the JSON keys.
 */
package com.cyvitec.service.requests;

public class HandleSocialGroupJoiningRequestServiceRequest extends BaseServiceRequest {
  /**
   * Status values for requestStatus, the same numbers as in HandleActivityJoiningRequestRequest.
   * Gson skips static fields, and a status that was never set goes out as 0, which is neither
   * value.
   */
  public static final int SOCIALGROUPJOINREQUEST_APPROVE = 1;
  public static final int SOCIALGROUPJOINREQUEST_REFUSE = 2;
  private int groupId;
  private String reason;
  private int requestStatus;
  private int theOneId;
  private int userId;

  public int getGroupId() {
    return groupId;
  }

  public String getReason() {
    return reason;
  }

  public int getRequestStatus() {
    return requestStatus;
  }

  public int getTheOneId() {
    return theOneId;
  }

  public int getUserId() {
    return userId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setRequestStatus(int requestStatus) {
    this.requestStatus = requestStatus;
  }

  public void setTheOneId(int theOneId) {
    this.theOneId = theOneId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
