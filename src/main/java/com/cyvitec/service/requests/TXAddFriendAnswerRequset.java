/*
 * Holds a user's reply to a friend request as plain mutable properties: the int answer, the
 * request token string and the requesting user's id, each with one getter and one setter.
 */
package com.cyvitec.service.requests;

public class TXAddFriendAnswerRequset extends BaseServiceRequest {
	private int answer;
	private String requestToken;
	private int requestUserId;
	
	public int getAnswer() {
		return answer;
	}
	public String getRequestToken() {
		return requestToken;
	}
	public int getRequestUserId() {
		return requestUserId;
	}
	public void setAnswer(int answer) {
		this.answer = answer;
	}
	public void setRequestToken(String requestToken) {
		this.requestToken = requestToken;
	}
	public void setRequestUserId(int requestUserId) {
		this.requestUserId = requestUserId;
	}
}
