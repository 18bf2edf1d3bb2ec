package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final public class ChatMessage {
	private static final String ACTION_ALL = "*";
	private static final String KEY_SENDER = "sender";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_RECEIVERS = "receivers";
	private static final String KEY_MESSAGE_ID =
			"messageID";

	private final ArrayList<MessageReceiver> receivers;
	private TXUser sender;
	private final String messageId;
	private final String message;

	/**
	 * Constructs a message object with the given body that has neither
	 * receivers nor sender.
	 */
	public ChatMessage(String message) {
		this.message = message;
		this.receivers = new ArrayList<MessageReceiver>();

		this.messageId = UUID.randomUUID().toString();
	}

	public ChatMessage(String message, String messageId) {
		this.message = message;
		this.receivers = new ArrayList<MessageReceiver>();

		this.messageId = messageId;
	}

	/**
	 * Creates a instance of serialized chat message object
	 * 
	 * @param rawData
	 *            the JSON string representation
	 * 
	 * @return a new chat message instanced from JSON data
	 */
	public static ChatMessage parse(String rawData) {
		ChatMessage chatMessage = null;
		try {
			JSONObject jsonObject = new JSONObject(rawData);
			String messageBody = null;
			if (jsonObject.has(KEY_MESSAGE)) {
				messageBody = jsonObject.getString(KEY_MESSAGE);
			}
			String messageId = jsonObject.getString(KEY_MESSAGE_ID);
			chatMessage = new ChatMessage(messageBody, messageId);
			JSONObject sender = jsonObject.getJSONObject(KEY_SENDER);
			chatMessage.setSender(TXUser.userFromNearbyJson(sender));
			String receivers = jsonObject.optString(KEY_RECEIVERS);
			if (!receivers.equals(ACTION_ALL)) {
				JSONArray jarray = jsonObject.getJSONArray(KEY_RECEIVERS);
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject o = jarray.getJSONObject(i);
					MessageReceiver receiver = MessageReceiver.parse(o);
					chatMessage.addReceiver(receiver);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			chatMessage = null;
		}
		return chatMessage;
	}

	/**
	 * Returns the message identifier
	 * 
	 * @return the message ID
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * Adds user who sent this message object
	 * 
	 * @param theUser
	 *            the message sender
	 * 
	 */
	public void setSender(TXUser theUser) {
		this.sender = theUser;
	}

	/**
	 * Adds a user who should receive given message
	 * 
	 * @param toUser
	 *            the receiver
	 */
	public void addReceiver(MessageReceiver toUser) {
		this.receivers.add(toUser);
	}

	/**
	 * Returns the message body
	 * 
	 * @return the message body
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Checks if this message is visible to specified user. All messages where
	 * given user is in accepted receivers list are visible to him/her.
	 * Messages that has no accepted receivers are visible to everyone.
	 * 
	 * @param destination
	 *            the user that wants to see given message
	 * 
	 * @return true if the user can see this message, false if not
	 */
	public boolean isVisibleTo(TXUser destination) {
		if (this.receiverCount() == 0) {
			return true;
		} else {
			for (MessageReceiver receiver : receivers) {
				if (receiver.getId() < 0) {
					if (destination.isInterestedTo((int) Math
							.abs(receiver.getId()))) {
						return true;
					}
				} else if (receiver.matchesId(destination.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks if message has receivers and if so, does it match with given
	 * receiver.
	 * 
	 * @param receiver
	 *            the receiver for test
	 * 
	 * @return true if the message is addressed to given receiver, false if not
	 */
	public boolean hasReceiver(MessageReceiver receiver) {
		if (this.receiverCount() == 0) {
			return true;
		} else {
			for (MessageReceiver userId : this.receivers) {
				if (userId.equals(receiver)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the message sender
	 * 
	 * @return the previously added message sender
	 */
	public TXUser getSender() {
		return sender;
	}

	/**
	 * Removes all receivers from message object. Marks it as a public message.
	 */
	public void clearReceivers() {
		this.receivers.clear();
	}

	/**
	 * Returns the count for added receivers
	 * 
	 * @return the count
	 */
	public int receiverCount() {
		return receivers.size();
	}

	/**
	 * Serializes message object
	 * 
	 * @return JSON representation
	 */
	public String toJson() {
		String rawData = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put(KEY_MESSAGE_ID, this.messageId);
			jo.put(KEY_SENDER, this.sender.toNearbyJsonObject());

			if (this.message != null) {
				jo.put(KEY_MESSAGE, message);
			}

			if (this.receiverCount() == 0) {
				jo.put(KEY_RECEIVERS, ACTION_ALL);
			} else {
				JSONArray receiversArray = new JSONArray();
				for (MessageReceiver receiver : receivers) {
					receiversArray.put(receiver.toJson());
				}
				jo.put(KEY_RECEIVERS, receiversArray);
			}

			rawData = jo.toString();
		} catch (Exception e) {
		}
		return rawData;
	}

	public long getFirstReceiverId() {
		return this.receivers.size() == 0 ? 0 : this.receivers.get(0).getId();
	}
}
