package com.cyvitec.web.socket;

/**
 * Callbacks of the message socket (WebCache). They are called on the main thread.
 */
public abstract class WebSocketHandler {

	public abstract void onOpen();

	public abstract void onClose(int code, String reason);

	public abstract void onTextMessage(String payload);

	public abstract void onRawTextMessage(byte[] payload);

	public abstract void onBinaryMessage(byte[] payload);

	public abstract void onError(Exception error);
}
