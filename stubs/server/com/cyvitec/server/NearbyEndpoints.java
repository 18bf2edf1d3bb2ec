/*
 * Part of the server stand-in (see StubServer): nearby chat over the LAN. Keeps each user's LAN
 * address (client/connection/post), which the user's friends hear of by WebSocket type 127, and who
 * is on which channel (together/channel/join: one channel of a type per user), answered with the
 * channel's other users and their addresses.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyEndpoints {

	private final StubServer server;
	/** user id -> {id, lanIp, port, ssid} */
	private final Map<Integer, JsonObject> addresses = new HashMap<Integer, JsonObject>();
	/** channel type -> user id -> channel number */
	private final Map<String, Map<Integer, Integer>> channels = new HashMap<String, Map<Integer, Integer>>();

	NearbyEndpoints(StubServer server) {
		this.server = server;
		server.on("client/connection/post", call -> {
			post(call.userId(), call.str("ssid"), call.str("lanIp"), (int) call.num("port"));
			return null;
		});
		server.on("together/channel/join", this::join);
	}

	// ---- in-process use (tests, other areas)

	/** Keeps the user's LAN address (ssid as Android reports it, quoted); the friends get type 127. */
	public synchronized void post(int userId, String ssid, String lanIp, int port) {
		JsonObject address = StubServer.reply("id", userId, "lanIp", lanIp, "port", port, "ssid", ssid);
		addresses.put(userId, address);
		AccountEndpoints.User user = server.accounts.user(userId);
		for (int friend : new ArrayList<Integer>(user.friends.keySet())) {
			server.push(friend, server.messages.frame(127, userId, user.nickName, 0, user.school, address));
		}
	}

	/** The user's LAN address {id, lanIp, port, ssid}, or null. */
	public synchronized JsonObject address(int userId) {
		return addresses.get(userId);
	}

	/** Puts the user on the channel, and so off the one of that type it was on. */
	public synchronized void join(int userId, String channelType, int channelNo) {
		channels.computeIfAbsent(channelType, type -> new HashMap<Integer, Integer>()).put(userId, channelNo);
	}

	/** The ids of the users on the channel. */
	public synchronized List<Integer> members(String channelType, int channelNo) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, Integer> entry : channels.getOrDefault(channelType,
				new HashMap<Integer, Integer>()).entrySet()) {
			if (entry.getValue() == channelNo) {
				ids.add(entry.getKey());
			}
		}
		return ids;
	}

	// ---- endpoints

	private synchronized Object join(Call call) {
		String type = call.str("channelType");
		int channelNo = (int) call.num("channelNo");
		join(call.userId(), type, channelNo);
		List<JsonObject> others = new ArrayList<JsonObject>();
		for (int id : members(type, channelNo)) {
			if (id != call.userId()) {
				JsonObject user = addresses.containsKey(id) ? addresses.get(id).deepCopy() : StubServer.reply("id", id);
				user.addProperty("nickName", server.accounts.user(id).nickName);
				others.add(user);
			}
		}
		return StubServer.reply("userList", others);
	}
}
