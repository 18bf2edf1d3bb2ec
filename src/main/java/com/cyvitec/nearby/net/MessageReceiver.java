/*
 * Identifies one message recipient by a numeric id, serialized as a single-key JSON object.
 * Equality and hashing use only that id. ChatMessage treats a negative id as an interest group.
 */
package com.cyvitec.nearby.net;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver {
	private static final String KEY_ID = "id";

	private long id;

	private MessageReceiver(long id) {
		this.id = id;
	}

	public static MessageReceiver of(long id) {
		return new MessageReceiver(id);
	}

	/**
	 * Returns null when the id key is absent or its value can't be read as a long.
	 */
	public static MessageReceiver parse(JSONObject jo) {
		MessageReceiver receiver = null;
		if (jo.has(KEY_ID)) {
			long receiverId = 0;
			try {
				receiverId = jo.getLong(KEY_ID);
			} catch (JSONException e) {
				return null;
			}
			receiver = new MessageReceiver(receiverId);
		}
		return receiver;
	}

	public long getId() {
		return id;
	}

	public Object toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put(KEY_ID, id);
		} catch (JSONException e) {
			return null;
		}
		return jo;
	}

	public boolean matchesId(long id2) {
		return this.id == id2;
	}

	@Override
	public boolean equals(Object o) {
		MessageReceiver receiver = (MessageReceiver) o;
		return id == receiver.getId();
	}

	@Override
	public int hashCode() {
		return (int) id;
	}
}
