/*
 * Names content to add as a favorite by a string contentId and an int contentType, with the acting
 * user; contentType passes through as given and is 0 when never set.
 */
package com.cyvitec.service.requests;

public class TXAddFavoriteRequest extends BaseServiceRequest {
  private String contentId;
  private int contentType;
  private int userId;

  public String getContentId() {
    return contentId;
  }

  public int getContentType() {
    return contentType;
  }

  public int getUserId() {
    return userId;
  }

  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
