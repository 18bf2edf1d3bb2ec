/*
 * One account's quiz standing: account id, top score, rank and win percentage. The ints start at
 * 0, while the percentage is kept as a string and never parsed here.
 */
package com.cyvitec.model.zallato;

public class QuizRanking {

	private int accountId;
	private int topScore;
	private String winPercentage;
	private int ranking;
	public int getAccountId() {
		return accountId;
	}
	public int getRanking() {
		return ranking;
	}
	public int getTopScore() {
		return topScore;
	}
	public String getWinPercentage() {
		return winPercentage;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public void setTopScore(int topScore) {
		this.topScore = topScore;
	}
	public void setWinPercentage(String winPercentage) {
		this.winPercentage = winPercentage;
	}
	
}
