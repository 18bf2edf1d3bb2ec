/*
 * Carries selection and ordering codes, a begin index, a limitation count, group filters and a
 * lastTime for getJson.
 */
package com.cyvitec.service.requests;

public class SelectActivityServiceRequest extends BaseServiceRequest {
  /**
   * Codes for orderType and selectType. Gson skips static fields, so only the chosen int is sent,
   * and it passes through without any check.
   */
  public static final int ORDERTYPE_HOTER = 1;
  public static final int ORDERTYPE_NEW = 0;
  public static final int SELECTTYPE_ALL = 11;
  public static final int SELECTTYPE_FOLLOW = 1;
  public static final int SELECTTYPE_GROUP = 90;
  public static final int SELECTTYPE_JOIN = 0;
  public static final int SELECTTYPE_SCHOOL = 10;
  public static final int SELECTTYPE_SLIDE_ALL = 110;

  /**
   * Every int field is a primitive, so each one is always sent. A fresh request therefore sends
   * orderType 0 and selectType 0, the values of ORDERTYPE_NEW and SELECTTYPE_JOIN.
   */
  private int beginIndex;
  private int groupId;
  /**
   * groupType and lastTime are the only nullable fields here, and each is left out of the JSON
   * while null.
   */
  private String groupType;
  private String lastTime;
  private int limitation;
  private int orderType;
  private int selectStatus;
  private int selectType;
  private int userId;

  public int getBeginIndex() {
    return beginIndex;
  }

  public int getGroupId() {
    return groupId;
  }

  public String getGroupType() {
    return groupType;
  }

  public String getLastTime() {
    return lastTime;
  }

  public int getLimitation() {
    return limitation;
  }

  public int getOrderType() {
    return orderType;
  }

  public int getSelectStatus() {
    return selectStatus;
  }

  public int getSelectType() {
    return selectType;
  }

  public int getUserId() {
    return userId;
  }

  public void setBeginIndex(int beginIndex) {
    this.beginIndex = beginIndex;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public void setLastTime(String lastTime) {
    this.lastTime = lastTime;
  }

  public void setLimitation(int limitation) {
    this.limitation = limitation;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setSelectStatus(int selectStatus) {
    this.selectStatus = selectStatus;
  }

  public void setSelectType(int selectType) {
    this.selectType = selectType;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
