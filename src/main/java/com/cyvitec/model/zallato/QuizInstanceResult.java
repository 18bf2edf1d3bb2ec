/*
 * Outcome of one quiz instance: its id, the template it came from, and a boolean result that is
 * false until setResult runs.
 */
package com.cyvitec.model.zallato;

public class QuizInstanceResult {
	private int quizInstanceId;
	private int quizTemplateId;
	private boolean result;
	public int getQuizInstanceId() {
		return quizInstanceId;
	}
	public int getQuizTemplateId() {
		return quizTemplateId;
	}
	public boolean isResult() {
		return result;
	}
	public void setQuizInstanceId(int quizInstanceId) {
		this.quizInstanceId = quizInstanceId;
	}
	public void setQuizTemplateId(int quizTemplateId) {
		this.quizTemplateId = quizTemplateId;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	
}
