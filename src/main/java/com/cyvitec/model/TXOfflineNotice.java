package com.cyvitec.model;

import java.io.Serializable;

/**
 * Where the account logged on last: device id, logon time (GMT "yyyy-MM-dd HH:mm:ss") and device
 * name, as sent with a forced-offline notice or a logon status check.
 */
public class TXOfflineNotice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String logonTime;
	private String device;

	public String getDeviceId() {
		return deviceId;
	}

	public String getLogonTime() {
		return logonTime;
	}

	public String getDevice() {
		return device;
	}
}
