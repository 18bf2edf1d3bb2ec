/*
 * Wraps a TXMoment in a MessageMomentIntroduction message; content() returns the public moment
 * field, which is null until assigned.
 */
package com.cyvitec.model;

public class TXMessageMoment extends TXMessage {

	
	private static final long serialVersionUID = 1L;
	
	public TXMoment moment;
	public TXMessageMoment() {
		type = TXMessageType.MessageMomentIntroduction;
	}

	@Override
	public TXMoment content() {
		return moment;
	}

}
