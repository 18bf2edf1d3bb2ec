/*
 * Carries member ids for a target school and the acting user. A null memberIds is left out of the
 * JSON, while an empty list is sent as [].
 */
package com.cyvitec.service.requests;

import java.util.List;

public class RemoveSchoolMembersRequest extends BaseServiceRequest {
  List<Integer> memberIds;
  private String targetSchoolId;
  private int userId;

  public List<Integer> getMemberIds() {
    return memberIds;
  }

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public void setMemberIds(List<Integer> memberIds) {
    this.memberIds = memberIds;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
