/*
 * Defines one quiz question with its content, options, answer, explanation, point value and option
 * count. It also holds the ordering and numbering strings and a multiple-choice flag. The options
 * and the answer are single strings, so how several of them are packed in is up to callers. The
 * option count is stored separately and is never checked against the options string.
 */
package com.cyvitec.model.zallato;

public class QuizTemplate {
	private int quizTemplateId;
	/**
	 * Order and number are strings, so sorting questions by them compares text unless callers
	 * parse them.
	 */
	private String numericalOrder;
	private String quizNum;
	private int optionNum;
	/**
	 * QuizInstance also holds an answer string and a quizTemplateId, but nothing in these classes
	 * compares the two.
	 */
	private String answer;
	private String quizContent;
	private String options;
	/**
	 * The points this question is worth, 0 until setQuizValue runs.
	 */
	private int quizValue;
	private String explain;
	/**
	 * Defaults to false, so a question counts as single-choice until setMultipleChoice(true) runs.
	 */
	private boolean multipleChoice;
	
	public String getAnswer() {
		return answer;
	}
	public String getExplain() {
		return explain;
	}
	
	public String getNumericalOrder() {
		return numericalOrder;
	}
	public int getOptionNum() {
		return optionNum;
	}
	public String getOptions() {
		return options;
	}
	
	public String getQuizContent() {
		return quizContent;
	}
	public String getQuizNum() {
		return quizNum;
	}
	public int getQuizTemplateId() {
		return quizTemplateId;
	}
	public int getQuizValue() {
		return quizValue;
	}
	
	public boolean isMultipleChoice() {
		return multipleChoice;
	}
	
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public void setMultipleChoice(boolean multipleChoice) {
		this.multipleChoice = multipleChoice;
	}

	public void setNumericalOrder(String numericalOrder) {
		this.numericalOrder = numericalOrder;
	}
	public void setOptionNum(int optionNum) {
		this.optionNum = optionNum;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public void setQuizContent(String quizContent) {
		this.quizContent = quizContent;
	}
	public void setQuizNum(String quizNum) {
		this.quizNum = quizNum;
	}
	public void setQuizTemplateId(int quizTemplateId) {
		this.quizTemplateId = quizTemplateId;
	}
	public void setQuizValue(int quizValue) {
		this.quizValue = quizValue;
	}
	
	
}
