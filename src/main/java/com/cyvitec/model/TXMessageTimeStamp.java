/*
 * System message of type MessageTimeStamp that has no payload; content() returns null.
 */
package com.cyvitec.model;

public class TXMessageTimeStamp extends TXMessage {

	public TXMessageTimeStamp() {
		isSystemMessage = true;
		type = TXMessageType.MessageTimeStamp;
	}

	@Override
	public Object content() {
		return null;
	}
}
