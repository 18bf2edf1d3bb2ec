/*
 * Message of type MessageNotes that wraps the TXNotes given to the constructor, and content()
 * returns that same note.
 */
package com.cyvitec.model;

public class TXMessageNote extends TXMessage {

	
	private static final long serialVersionUID = 1L;

	private TXNotes note;

	public TXMessageNote(TXNotes note) {
		this.note = note;
		type = TXMessageType.MessageNotes;
	}

	@Override
	public TXNotes content() {
		return note;
	}
}
