/*
 * Holds one user's login name, password string and last security check time, plus an account type
 * and customer name that only the setters fill in; it has no logic beyond field access.
 */
package com.cyvitec.model;

public class TXCheckUser {
  private String name;
  private String pwd;
  private String lastSecurityCheckTime;
  private int accountType;
  private String customerName;

  public TXCheckUser() {
  }

  /**
   * Fills only the first three fields, so accountType stays 0 and customerName stays null until
   * their setters run.
   */
  public TXCheckUser(String name, String pwd, String lastSCTime) {
    this.name = name;
    this.pwd = pwd;
    this.lastSecurityCheckTime = lastSCTime;
  }

  public int getAccountType() {
    return accountType;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getLastSecurityCheckTime() {
    return lastSecurityCheckTime;
  }

  public String getName() {
    return name;
  }

  public String getPwd() {
    return pwd;
  }

  public void setAccountType(int accountType) {
    this.accountType = accountType;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setLastSecurityCheckTime(String lastSecurityCheckTime) {
    this.lastSecurityCheckTime = lastSecurityCheckTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }
}
