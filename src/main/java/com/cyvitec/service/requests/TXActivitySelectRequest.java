/*
 * Variant of SelectActivityServiceRequest in which groupId, orderType and targetUserId are
 * Integer, so each of them can be left out, while the int fields are always sent. It has no
 * lastTime field.
 */
package com.cyvitec.service.requests;

public class TXActivitySelectRequest extends BaseServiceRequest {
  private int beginIndex;
  /**
   * For example, with only setUserId(5) called, getJson sends beginIndex 0, limitation 0,
   * selectStatus 0, selectType 0 and userId 5, with no groupId, groupType, orderType or
   * targetUserId keys, because Gson drops nulls.
   */
  private Integer groupId;
  private String groupType;
  private int limitation;
  private Integer orderType;
  private int selectStatus;
  private int selectType;
  /**
   * Set it to null to omit the key; any explicit value, 0 included, is sent.
   */
  private Integer targetUserId;
  private int userId;

  public int getBeginIndex() {
    return beginIndex;
  }

  public Integer getGroupId() {
    return groupId;
  }

  public String getGroupType() {
    return groupType;
  }

  public int getLimitation() {
    return limitation;
  }

  public Integer getOrderType() {
    return orderType;
  }

  public int getSelectStatus() {
    return selectStatus;
  }

  public int getSelectType() {
    return selectType;
  }

  public Integer getTargetUserId() {
    return targetUserId;
  }

  public int getUserId() {
    return userId;
  }

  public void setBeginIndex(int beginIndex) {
    this.beginIndex = beginIndex;
  }

  public void setGroupId(Integer groupId) {
    this.groupId = groupId;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public void setLimitation(int limitation) {
    this.limitation = limitation;
  }

  public void setOrderType(Integer orderType) {
    this.orderType = orderType;
  }

  public void setSelectStatus(int selectStatus) {
    this.selectStatus = selectStatus;
  }

  public void setSelectType(int selectType) {
    this.selectType = selectType;
  }

  public void setTargetUserId(Integer targetUserId) {
    this.targetUserId = targetUserId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
