/*
 * Returns a user ID, a token and a message ID string after a send; each value is set through its
 * own setter with no checks, and userId reads 0 if never set.
 */
package com.cyvitec.service.responses;

public class TXMessageSendResponse extends BaseServiceResponse {
    private long userId;
    private String token;
    private String messageID;

    public String getMessageID() {
        return messageID;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

}
