/*
 * Reports an answer to a friend request together with the answering user's id and name.
 */
package com.cyvitec.service.responses;

public class TXAddFriendAnsweredResponse extends BaseServiceResponse {
    /**
     * A bare int with no named values here, so its meaning comes from the code that fills it; when
     * unset it reads 0.
     */
    private int answer;
    private int answerUserId;
    private String answerName;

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
