package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * STAND-IN, not the real WeChat SDK (old libammsdk package com.tencent.mm.sdk), which is not
 * available here. createWXAPI gives a handle that behaves as on a device without the WeChat app:
 * registerApp and sendReq do nothing and return false, so nothing is shared.
 */
public class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				return false;
			}
		};
	}
}
