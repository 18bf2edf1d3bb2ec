/*
 * Message subclass that marks itself MessageActivityIntroduction when built and returns its
 * activity as content.
 */
package com.cyvitec.model;

public class TXMessageActivity extends TXMessage {

	private static final long serialVersionUID = 1L;

	public TXActivity activity;

	public TXMessageActivity() {
		type = TXMessageType.MessageActivityIntroduction;
	}

	@Override
	public Object content() {
		return activity;
	}

}
