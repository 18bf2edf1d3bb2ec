/*
 * Asks for users to be added to the group whose groupId is given to the constructor, with the type
 * set to MessageAddAllToGroup; content() gives null.
 */
package com.cyvitec.model;

public class TXMessageAddAll extends TXMessage {

	private static final long serialVersionUID = 1L;
	public int groupId; 
	
	public TXMessageAddAll(int groupId){
		this.groupId = groupId;
		this.type = TXMessageType.MessageAddAllToGroup;
	}
	@Override
	public Object content() {
		return null;
	}
}
