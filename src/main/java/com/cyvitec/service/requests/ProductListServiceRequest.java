/*
 * Carries a catalog id, start and end ints and a recursion flag. Primitive fields always
 * serialize, so an untouched request sends start 0, end 0 and recursion false.
 */
package com.cyvitec.service.requests;

public class ProductListServiceRequest extends BaseServiceRequest {

  private int accountId;
  private String catalogID;
  private int end;
  private boolean recursion;
  private int start;

  public int getAccountId() {
    return accountId;
  }

  public String getCatalogID() {
    return catalogID;
  }

  public int getEnd() {
    return end;
  }

  public int getStart() {
    return start;
  }

  public boolean isRecursion() {
    return recursion;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public void setCatalogID(String catalogID) {
    this.catalogID = catalogID;
  }

  public void setEnd(int end) {
    this.end = end;
  }

  public void setRecursion(boolean recursion) {
    this.recursion = recursion;
  }

  public void setStart(int start) {
    this.start = start;
  }
}
