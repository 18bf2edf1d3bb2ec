package com.tencent.mm.sdk.modelmsg;

/**
 * STAND-IN, not the real WeChat SDK (old libammsdk package com.tencent.mm.sdk), which is not
 * available here. Holds only the request the app builds to send a message to a WeChat chat.
 */
public class SendMessageToWX {

	private SendMessageToWX() {
	}

	/** A send request: the message, a caller-chosen transaction tag and the target scene. */
	public static class Req {

		/** Scene value for a chat session. */
		public static final int WXSceneSession = 0;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
