/*
 * Carries the notice that a friend request was answered: the int answer plus the answering user's
 * name and id, stored in private fields set and read through paired accessors.
 */
package com.cyvitec.service.requests;

public class TXAddFriendAnsweredRequest extends BaseServiceRequest {
	private int answer;
	private String answerName;
	private int answerUserId;
	public int getAnswer() {
		return answer;
	}
	public String getAnswerName() {
		return answerName;
	}
	public int getAnswerUserId() {
		return answerUserId;
	}
	public void setAnswer(int answer) {
		this.answer = answer;
	}
	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}
	public void setAnswerUserId(int answerUserId) {
		this.answerUserId = answerUserId;
	}
}
