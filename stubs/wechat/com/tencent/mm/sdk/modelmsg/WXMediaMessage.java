package com.tencent.mm.sdk.modelmsg;

/**
 * STAND-IN, not the real WeChat SDK (old libammsdk package com.tencent.mm.sdk), which is not
 * available here. A message to share: its content object and a description.
 */
public class WXMediaMessage {

	/** The content of a message (e.g. WXTextObject). */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String description;
}
