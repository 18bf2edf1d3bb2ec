/*
 * User profile record, not a TXMessage subclass, that holds an id, signature, hobby and nickname,
 * avatar identifiers, a school name and network details: channel number and type, LAN port, LAN IP
 * and SSID. It has only getters and no setters or constructor arguments, so nothing in this class
 * assigns the fields, and they stay 0 or null unless written by other means.
 */
package com.cyvitec.model;

public class TXMessageUserProfile {
	private int id;
	/**
	 * 签名
	 */
	private String autograph;
	private String avatarId;
	private String avatarThumbnailId;
	private int channelNo;
	// 通道类型
	private String channelType;
	private String hobby;
	private String nickName;
	/**
	 * A plain string here, unlike the TXSchool object that the school-related messages carry.
	 */
	private String school;
	// LAN port
	private int port;
	// lan ip
	private String lanIp;
	private String ssid;

	public String getAutograph() {
		return autograph;
	}

	public String getAvatarId() {
		return avatarId;
	}

	public String getAvatarThumbnailId() {
		return avatarThumbnailId;
	}

	public int getChannelNo() {
		return channelNo;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getHobby() {
		return hobby;
	}

	public int getId() {
		return id;
	}

	public String getLanIp() {
		return lanIp;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPort() {
		return port;
	}

	public String getSchool() {
		return school;
	}

	public String getSsid() {
		return ssid;
	}

}
