/*
 * Wraps a TXFiles; content() narrows its return type to TXFiles and returns the constructor's
 * file, null if null was passed.
 */
package com.cyvitec.model;

public class TXMessageFile extends TXMessage {

	private static final long serialVersionUID = 1L;
	public TXFiles file; 
	
	public TXMessageFile(TXFiles file){
		this.file = file;
		this.type = TXMessageType.MessageFile;
	}
	
	/**
	 * The covariant return type lets callers holding a TXMessageFile avoid a cast.
	 */
	@Override
	public TXFiles content() {
		return file;
	}

}
