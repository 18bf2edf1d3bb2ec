/*
 * Part of the server stand-in (see StubServer): message/send and its relay over the WebSocket.
 * Chat messages (0 text, 1 file, 3 image, 4 comment, 500 voice call, 301 listening, 123/125/126
 * upload events, 136/137 introductions ...) go to the receiver (receiverId < 0: the user
 * -receiverId, who must be a friend, else 20202; > 0: the members of that group). Friend requests:
 * 100 -> 102 to each target, 103 -> friends both ways and 101 to the requester, 110 -> removed.
 * 135 ("#tjcy#") -> addAllToGroup. Contents are base64 and relayed as sent. notice() pushes the
 * other areas' notices (131-145, 401, 402).
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.IntFunction;

public class MessageEndpoints {

	/** The members of a chat group, for messages to it; the group area sets it. */
	public IntFunction<Collection<Integer>> groupMembers = groupId -> Collections.emptyList();
	/** "#tjcy#" (135, {groupId}): adds all to the sender's group; the group area sets it. */
	public BiConsumer<Integer, Integer> addAllToGroup = (userId, groupId) -> {
	};

	private final StubServer server;
	/** requestToken -> {requester, target} of friend requests not answered yet */
	private final Map<String, int[]> friendRequests = new ConcurrentHashMap<String, int[]>();

	MessageEndpoints(StubServer server) {
		this.server = server;
		server.on("message/send", this::send);
	}

	/** A WebSocket frame (the app's TXMessageRecieveResponse) with the JSON as base64 content. */
	public JsonObject frame(int type, int senderId, String senderName, long postTo, String schoolId,
			JsonObject content) {
		return frame(type, senderId, senderName, postTo, schoolId, base64(content.toString()));
	}

	public JsonObject frame(int type, int senderId, String senderName, long postTo, String schoolId, String content) {
		return StubServer.reply("type", type, "senderID", senderId, "senderName", senderName, "postTo", postTo,
				"schoolId", schoolId == null ? "" : schoolId, "messageContent", content);
	}

	/**
	 * Pushes a notice (types 131-145, 401, 402; the content is the JSON of the app's class for the
	 * type) to the users but the actor, naming the actor (creatorId and creatorNickName in the
	 * activity, moment and comment events 132-134, else userId and nickName), the actor's avatar
	 * and the time.
	 */
	public void notice(int type, int actorId, String schoolId, JsonObject content, Collection<Integer> userIds) {
		AccountEndpoints.User actor = server.accounts.user(actorId);
		boolean creator = type >= 132 && type <= 134;
		content.addProperty(creator ? "creatorId" : "userId", actorId);
		content.addProperty(creator ? "creatorNickName" : "nickName", actor.nickName);
		content.addProperty("avatarId", actor.avatarId);
		content.addProperty("avatarThumbnailId", actor.avatarThumbnailId);
		content.addProperty("systemTime", StubServer.gmt(new Date()));
		for (int userId : new LinkedHashSet<Integer>(userIds)) {
			if (userId != actorId) {
				server.push(userId, frame(type, actorId, actor.nickName, -userId, schoolId, content));
			}
		}
	}

	public static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static JsonObject decode(String base64) {
		return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	private Object send(Call call) {
		int userId = call.userId();
		long receiverId = call.num("receiverId");
		int type = (int) call.num("messageType");
		String nick = call.str("senderNickName");
		String schoolId = call.str("schoolId");
		String messageId = server.uuid();
		switch (type) {
		case 100:
			JsonObject request = decode(call.str("messageContent"));
			for (JsonElement target : request.getAsJsonArray("friendUserIds")) {
				String token = server.uuid();
				friendRequests.put(token, new int[] { userId, target.getAsInt() });
				// 1:1 frames carry a negative postTo: the app files them under the sender's session
				server.push(target.getAsInt(), frame(102, userId, nick, -target.getAsInt(), schoolId, StubServer.reply("requestUserId", userId,
						"requestToken", token, "requestTextBase64", request.get("requestTextBase64"))));
			}
			break;
		case 103:
			JsonObject answer = decode(call.str("messageContent"));
			int[] asked = friendRequests.remove(answer.get("requestToken").getAsString());
			if (asked == null || asked[1] != userId) {
				throw new StubServer.Fail("20202");
			}
			if (answer.get("answer").getAsInt() == 101) {
				server.accounts.befriend(userId, asked[0]);
			}
			server.push(asked[0], frame(101, userId, nick, -asked[0], schoolId, StubServer.reply("answer", answer.get("answer"),
					"answerUserId", userId, "answerName", nick)));
			break;
		case 135:
			addAllToGroup.accept(userId, decode(call.str("messageContent")).get("groupId").getAsInt());
			break;
		case 110:
			for (JsonElement friend : decode(call.str("messageContent")).getAsJsonArray("friendUserIds")) {
				server.accounts.unfriend(userId, friend.getAsInt());
			}
			break;
		default:
			JsonObject frame = frame(type, userId, nick, receiverId, schoolId, call.str("messageContent"));
			frame.addProperty("messageIDText", messageId);
			frame.addProperty("groupId", receiverId > 0 ? receiverId : 0);
			if (type == 1 || type == 123 || type == 125 || type == 126) {
				JsonObject content = decode(call.str("messageContent"));
				for (String name : new String[] { "fileUuid", "fileUUID", "resourceUUID" }) {
					if (content.has(name)) {
						frame.add("resourceUUID", content.get(name));
					}
				}
			}
			if (receiverId < 0) {
				if (!server.accounts.friends(userId, (int) -receiverId)) {
					throw new StubServer.Fail("20202");
				}
				server.push((int) -receiverId, frame);
			} else {
				if (type == 1) {
					server.groupFiles.sent((int) receiverId, userId, decode(call.str("messageContent")));
				}
				for (int member : groupMembers.apply((int) receiverId)) {
					if (member != userId) {
						server.push(member, frame);
					}
				}
			}
		}
		return StubServer.reply("messageID", messageId, "userId", userId, "token", call.str("token"));
	}
}
