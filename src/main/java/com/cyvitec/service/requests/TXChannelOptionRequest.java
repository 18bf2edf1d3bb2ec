/*
 * Bundles the options of a channel request: channel number, channel type string, ssid and user id.
 * Each private field has one getter and one setter with no checks, so unset ints read 0 and unset
 * strings read null.
 */
package com.cyvitec.service.requests;

public class TXChannelOptionRequest extends BaseServiceRequest {
	private int channelNo;
	private String  channelType;
	private String ssid;
	private int userId;
	public int getChannelNo() {
		return channelNo;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getSsid() {
		return ssid;
	}
	public int getUserId() {
		return userId;
	}
	public void setChannelNo(int channelNo) {
		this.channelNo = channelNo;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

   
}
