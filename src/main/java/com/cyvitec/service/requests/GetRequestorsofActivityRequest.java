/*
 * Gson reads fields directly, so pageIndex and pageSize reach getJson's JSON even though they have
 * only setters; when never set, both go out as 0.
 */
package com.cyvitec.service.requests;

/**
 * Like GetActivityServiceRequest, plus the page asked for.
 */
public class GetRequestorsofActivityRequest extends BaseServiceRequest {
  private String activityId;
  private int userId;
  private int pageIndex;
  private int pageSize;

  public String getActivityId() {
    return activityId;
  }

  public int getUserId() {
    return userId;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
}
