/*
 * Carries a reply to a friend request: the requesting user's id, a token, and reply text that the
 * field name marks as Base64.
 */
package com.cyvitec.service.requests;

public class TXSendAddFriendAnswerRequest extends BaseServiceRequest {
	/**
	 * Stored as given, because this class neither encodes nor decodes the text; the caller
	 * supplies it already Base64-encoded.
	 */
	private String requestTextBase64;
	private String requestToken;
	private int requestUserId;

	public String getRequestTextBase64() {
		return requestTextBase64;
	}

	public String getRequestToken() {
		return requestToken;
	}

	public int getRequestUserId() {
		return requestUserId;
	}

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
