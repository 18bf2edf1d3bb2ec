/*
 * Carries three values about a request: an int user ID, a token and a text string, each stored as
 * given by its setter with no decoding or checks.
 */
package com.cyvitec.service.responses;

public class TXSendAddFriendAnswerResponse extends BaseServiceResponse {
    private int requestUserId;
    private String requestToken;
    private String requestTextBase64;

    public String getRequestTextBase64() {
        return requestTextBase64;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public int getRequestUserId() {
        return requestUserId;
    }

    /**
     * Stores the string unchanged; nothing here encodes or decodes it.
     */
    public void setRequestTextBase64(String requestTextBase64) {
        this.requestTextBase64 = requestTextBase64;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setRequestUserId(int requestUserId) {
        this.requestUserId = requestUserId;
    }

}
