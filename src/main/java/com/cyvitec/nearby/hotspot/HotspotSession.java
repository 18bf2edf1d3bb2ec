/*
 * Holds one hotspot session: the name and hosting flag are fixed at construction, while SSID,
 * password and network id are set afterwards. Only joinHotspot sets the network id, so otherwise
 * it stays 0.
 */
package com.cyvitec.nearby.hotspot;

public class HotspotSession {
  private final String name;
  private final Boolean hosting;
  private String ssid;
  private String password;
  private int networkId;

  public HotspotSession(String name, Boolean hosting) {
    this.name = name;
    this.hosting = hosting;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public void setNetworkId(int networkId) {
    this.networkId = networkId;
  }

  public String getName() {
    return name;
  }

  public Boolean getHosting() {
    return hosting;
  }

  public String getSsid() {
    return ssid;
  }

  public String getPassword() {
    return password;
  }

  public int getNetworkId() {
    return networkId;
  }
}
