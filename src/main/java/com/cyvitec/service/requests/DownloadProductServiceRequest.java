/*
 * Holds the identifiers getJson sends to request a product download. Every field is a String, so
 * accountId is text here, while ProductListServiceRequest holds it as an int.
 */
package com.cyvitec.service.requests;

public class DownloadProductServiceRequest extends BaseServiceRequest {
  private String accountId;
  /**
   * Preset, so the key is present unless setAppID replaces it; passing null drops the key from the
   * JSON, because Gson omits nulls by default.
   */
  private String appID = "com.zallato.reader";

  private String resourceuuid;
  private String source;
  private String sourceID;
  private String type;

  public String getAccountId() {
    return accountId;
  }

  public String getAppID() {
    return appID;
  }

  public String getResourceuuid() {
    return resourceuuid;
  }

  public String getSource() {
    return source;
  }

  public String getSourceID() {
    return sourceID;
  }

  public String getType() {
    return type;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setAppID(String appID) {
    this.appID = appID;
  }

  public void setResourceuuid(String resourceuuid) {
    this.resourceuuid = resourceuuid;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setSourceID(String sourceID) {
    this.sourceID = sourceID;
  }

  public void setType(String type) {
    this.type = type;
  }
}
