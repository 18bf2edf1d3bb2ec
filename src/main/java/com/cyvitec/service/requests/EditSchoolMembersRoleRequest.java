/*
 * Holds a role change for a list of school member ids in a target school; getJson sends the role
 * as a plain int.
 */
package com.cyvitec.service.requests;

import java.util.List;

public class EditSchoolMembersRoleRequest extends BaseServiceRequest {
  /**
   * Named values for role. Gson skips static fields, so these are never sent, and a role left
   * unset goes out as 0, which matches neither.
   */
  public static final int ROLE_ADMIN = 2;
  public static final int ROLE_MEMBERS = 1;

  private List<Integer> members;
  private int role;
  private String targetSchoolId;
  private int userId;

  public List<Integer> getMembers() {
    return members;
  }

  public int getRole() {
    return role;
  }

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public void setMembers(List<Integer> members) {
    this.members = members;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
