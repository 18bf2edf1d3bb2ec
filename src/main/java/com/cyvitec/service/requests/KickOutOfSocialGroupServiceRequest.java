/*
 * Names a social group by its int id, the acting user, and theOneId. Here the field itself is
 * named theOneId, so that is the key getJson writes.
 */
package com.cyvitec.service.requests;

public class KickOutOfSocialGroupServiceRequest extends BaseServiceRequest {
  private int groupId;
  private int theOneId;
  private int userId;

  public int getGroupId() {
    return groupId;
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

  public void setTheOneId(int theOneId) {
    this.theOneId = theOneId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
