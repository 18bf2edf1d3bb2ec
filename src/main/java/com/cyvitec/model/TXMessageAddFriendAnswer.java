/*
 * System message answering a friend request; the constructor's text argument is stored in
 * answerName, which content() returns, while answer and answerUserId stay 0 until set directly.
 */
package com.cyvitec.model;

public class TXMessageAddFriendAnswer extends TXMessage {

	private static final long serialVersionUID = 1L;
	public int answer;
	public int answerUserId;
	public String answerName;
	
	public TXMessageAddFriendAnswer(String requestText){	
		super();
		this.type = TXMessageType.MessageAddFriendAnswer;
		this.answerName = requestText;
		this.isSystemMessage = true;
	}	
	
	@Override
	public Object content() {
		return this.answerName;
	}

}
