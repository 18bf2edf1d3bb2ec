/*
 * Message subclass with no payload: content() always returns null.
 */
package com.cyvitec.model;

public class TXDismissGroupMessage extends TXMessage {
	private static final long serialVersionUID = 1L;

	@Override
	public Object content() {
		return null;
	}

}
