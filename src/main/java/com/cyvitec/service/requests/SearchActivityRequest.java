/*
 * Sends a search pattern with the user id. The pattern passes through as given, and a null pattern
 * drops the key.
 */
package com.cyvitec.service.requests;

public class SearchActivityRequest extends BaseServiceRequest {
  private String searchPattern;
  private int userId;

  public String getSearchPattern() {
    return searchPattern;
  }

  public int getUserId() {
    return userId;
  }

  public void setSearchPattern(String searchPattern) {
    this.searchPattern = searchPattern;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
}
