/*
 * Carries a lastTime string and a page size, together with a target school and user. The fields
 * are package-private, but Gson reads them like private ones, so all of them reach getJson's JSON.
 */
package com.cyvitec.service.requests;

public class GetAssginRecordRequest extends BaseServiceRequest {
  String lastTime;
  int pageSize;
  String targetSchoolId;
  int userId;

  public String getLastTime() {
    return lastTime;
  }

  public int getPageSize() {
    return pageSize;
  }

  /**
   * Returns the inherited schoolId, which stays null until getJson fills it from preferences or
   * the field is assigned directly.
   */
  public String getSchoolId() {
    return schoolId;
  }

  public String getTargetSchoolId() {
    return targetSchoolId;
  }

  public int getUserId() {
    return userId;
  }

  public void setLastTime(String lastTime) {
    this.lastTime = lastTime;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTargetSchoolId(String targetSchoolId) {
    this.targetSchoolId = targetSchoolId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
