/*
 * Carries a call action string and the id of the message it refers to, as JSON. NearbyManager
 * sends it under the call-action type and passes both fields to the session listener.
 */
package com.cyvitec.nearby.net;

import org.json.JSONObject;

public class VideoCallActionMessage {
	private static final String KEY_SOURCE_MESSAGE_ID = "sourceMessageId";
	private static final String KEY_ACTION = "action";

	private final String sourceMessageId;
	private final String action;


	public VideoCallActionMessage(String sourceMessageId, String action) {
		this.sourceMessageId = sourceMessageId;
		this.action = action;

	}

	/**
	 * Both keys are required; if either is missing or the text is not JSON, the result is null.
	 */
	public static VideoCallActionMessage parse(String rawData) {
		VideoCallActionMessage imgMessage = null;
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			imgMessage = new VideoCallActionMessage(jsonObject.getString(KEY_SOURCE_MESSAGE_ID), jsonObject.getString(KEY_ACTION));
			} catch (Exception e) {
			imgMessage = null;
		}
		return imgMessage;
	}



	public String getSourceMessageId() {
		return sourceMessageId;
	}

	public String getAction() {
		return action;
	}


	public String toJson() {
		String rawData = null;
		try {
			JSONObject jo = new JSONObject();
			// The keys written here are the same two that parse reads back.
			jo.put(KEY_ACTION, this.action);
			jo.put(KEY_SOURCE_MESSAGE_ID, this.sourceMessageId);


			rawData = jo.toString();
		} catch (Exception e) {
		}
		return rawData;
	}
}
