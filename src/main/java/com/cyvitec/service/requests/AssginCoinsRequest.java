/*
 * Holds coin assignments for a target school. getJson emits every field here, the password
 * included, plus the inherited device fields and the stored current schoolId, so targetSchoolId
 * and schoolId can differ.
 */
package com.cyvitec.service.requests;

import com.cyvitec.model.TXAssignment;

import java.util.List;

public class AssginCoinsRequest extends BaseServiceRequest {
  /**
   * Gson serializes each TXAssignment field by field, and leaves a null list out of the JSON.
   */
  private List<TXAssignment> assignments;
  private String password;
  private String targetSchoolId;
  private int userId;

  public List<TXAssignment> getAssignments() {
    return assignments;
  }

  public String getPassword() {
    return password;
  }

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public void setAssignments(List<TXAssignment> assignments) {
    this.assignments = assignments;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
