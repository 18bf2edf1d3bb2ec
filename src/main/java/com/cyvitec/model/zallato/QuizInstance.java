/*
 * One submitted answer to a quiz: the template it answers, by quizTemplateId, and the answer text,
 * which stays null until set.
 */
package com.cyvitec.model.zallato;

public class QuizInstance {
	private int quizTemplateId;
	private String answer;
	public String getAnswer() {
		return answer;
	}
	public int getQuizTemplateId() {
		return quizTemplateId;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setQuizTemplateId(int quizTemplateId) {
		this.quizTemplateId = quizTemplateId;
	}
	
}
