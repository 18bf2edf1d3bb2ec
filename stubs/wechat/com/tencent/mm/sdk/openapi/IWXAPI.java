package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * STAND-IN, not the real WeChat SDK: the app's handle on the WeChat app (old libammsdk package
 * com.tencent.mm.sdk), which is not available here. Only the members that the app calls
 * (TXAddContactsActivity, TXSchoolInviteCodeActivity). Get one from WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

	/** Registers the app id with WeChat; false when WeChat is not reachable. */
	boolean registerApp(String appId);

	/** Hands a request to the WeChat app; false when it was not sent. */
	boolean sendReq(SendMessageToWX.Req req);
}
