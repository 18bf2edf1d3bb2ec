/*
 * Part of the server stand-in (see StubServer): the members and join requests of a social group
 * or an activity, and the friends-only rule of adding members (shared with the chat groups).
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Roster {
	/** The creator, who alone answers requests, kicks and adds. */
	public final int creatorId;
	public final Set<Integer> members;
	/** requestor id -> request status (0 waiting, 2 refused) */
	public final Map<Integer, Integer> requests = new LinkedHashMap<Integer, Integer>();
	/** requestor id -> the reason of a refusal */
	public final Map<Integer, String> reasons = new LinkedHashMap<Integer, String>();

	/** Over the item's member set, with the creator as first member. */
	public Roster(int creatorId, Set<Integer> members) {
		this.creatorId = creatorId;
		this.members = members;
		members.add(creatorId);
	}

	/** This roster, when the caller is its creator; else a failure. */
	public Roster owned(Call call) {
		if (call.userId() != creatorId) {
			throw new StubServer.Fail("-1");
		}
		return this;
	}

	/** A page (pageIndex from 0, pageSize) of the members as the caller sees them (TXUser JSON). */
	public synchronized JsonObject members(Call call) {
		return page(call, new ArrayList<Integer>(members));
	}

	/** A page of the requestors, each with its requestStatus. */
	public synchronized JsonObject requestors(Call call) {
		JsonObject page = page(call, new ArrayList<Integer>(requests.keySet()));
		for (JsonElement user : page.getAsJsonArray("userList")) {
			JsonObject json = user.getAsJsonObject();
			json.addProperty("requestStatus", requests.get(json.get("id").getAsInt()));
		}
		return page;
	}

	private JsonObject page(Call call, List<Integer> ids) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (int id : ids) {
			list.add(call.server.accounts.view(call.server.accounts.user(id), call.userId()));
		}
		long size = call.num("pageSize") > 0 ? call.num("pageSize") : list.size();
		int from = (int) Math.min(list.size(), call.num("pageIndex") * size);
		return StubServer.reply("userList", list.subList(from, (int) Math.min(list.size(), from + size)));
	}

	/**
	 * Answers the join request of the user in the given field: requestStatus 1 makes the requestor
	 * a member, 2 refuses with the reason.
	 */
	public synchronized Object answer(Call call, String userField) {
		int requestorId = (int) call.num(userField);
		if (!requests.containsKey(requestorId)) {
			throw new StubServer.Fail("-1");
		}
		if (call.num("requestStatus") == 1) {
			requests.remove(requestorId);
			members.add(requestorId);
		} else {
			requests.put(requestorId, (int) call.num("requestStatus"));
			reasons.put(requestorId, call.str("reason"));
		}
		return null;
	}

	/** Removes the member in the given field. */
	public synchronized Object kick(Call call, String userField) {
		members.remove((int) call.num(userField));
		return null;
	}

	/** Adds the users of the given list field, friends of the caller only (see friends). */
	public Object add(Call call, String listField) {
		List<Integer> ids = friends(call, listField);
		synchronized (this) {
			members.addAll(ids);
		}
		return null;
	}

	/** Whether the viewer is in: joined, memberCount and memberRequestCount (requests waiting) added to the JSON. */
	public synchronized JsonObject view(Object item, int viewerId) {
		JsonObject json = StubServer.GSON.toJsonTree(item).getAsJsonObject();
		json.addProperty("joined", members.contains(viewerId) ? 1 : 0);
		json.addProperty("memberCount", members.size());
		json.addProperty("memberRequestCount", Collections.frequency(requests.values(), 0));
		return json;
	}

	/**
	 * The ids of the users ({id, nickName} entries) to add; fails with 20202, the first one who is
	 * no friend of the caller as description, when there is one.
	 */
	public static List<Integer> friends(Call call, String field) {
		List<Integer> ids = new ArrayList<Integer>();
		for (JsonElement user : call.json.getAsJsonArray(field)) {
			int id = user.getAsJsonObject().get("id").getAsInt();
			if (!call.server.accounts.friends(call.userId(), id)) {
				throw new StubServer.Fail("20202", String.valueOf(id));
			}
			ids.add(id);
		}
		return ids;
	}
}
