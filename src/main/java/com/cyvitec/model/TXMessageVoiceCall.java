/*
 * Voice call message of type MessageVoiceCall whose content() is the time string; updateContent
 * replaces that string after construction.
 */
package com.cyvitec.model;

public class TXMessageVoiceCall extends TXMessage {

	private static final long serialVersionUID = 1L;

	private String time;

	public TXMessageVoiceCall(String time) {
		type = TXMessageType.MessageVoiceCall;
		this.time = time;
	}

	@Override
	public Object content() {
		return time;
	}

	public void updateContent(String time) {
		this.time = time;
	}
}
