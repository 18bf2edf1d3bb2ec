/*
 * Reports a device's Wi-Fi details (LAN IP, port and SSID) together with the user's id, through
 * plain accessors.
 */
package com.cyvitec.service.requests;

public class TXSyncWifiInfoRequest extends BaseServiceRequest {
	/**
	 * The IP is a plain String, and no address format is checked.
	 */
	private String lanIp;
	/**
	 * Any int is accepted here, although valid TCP and UDP ports run from 0 to 65535.
	 */
	private int port;
	private String ssid;
	private int userId;

	public String getLanIp() {
		return lanIp;
	}

	public int getPort() {
		return port;
	}

	public String getSsid() {
		return ssid;
	}

	public int getUserId() {
		return userId;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
