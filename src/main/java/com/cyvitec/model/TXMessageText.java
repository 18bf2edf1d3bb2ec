/*
 * Plain text message of type MessageText; content() returns the public text field that the
 * constructor sets.
 */
package com.cyvitec.model;

public class TXMessageText extends TXMessage {

	private static final long serialVersionUID = 1L;
	public String text;

	public TXMessageText(String text) {
		this.text = text;
		type = TXMessageType.MessageText;
	}

	@Override
	public String content() {
		return text;
	}

}
