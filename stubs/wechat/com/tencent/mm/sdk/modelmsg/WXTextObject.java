package com.tencent.mm.sdk.modelmsg;

/**
 * STAND-IN, not the real WeChat SDK (old libammsdk package com.tencent.mm.sdk), which is not
 * available here. The text content of a message to share.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}
