/*
 * Part of the server stand-in (see StubServer): social groups (TXGroup type "1"), only as far as
 * their members, join requests and search go (the social group area owns the rest).
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocialEndpoints {

	/** A social group; the fields that are not transient are the app's TXGroup fields. */
	public static class SocialGroup {
		public int id;
		public String name;
		public String description = "";
		public String schoolId;
		public int creatorId;
		public String creatorName;
		public String groupType = "1";
		public transient Roster roster;
	}

	private final StubServer server;
	private final Map<Integer, SocialGroup> groups = new LinkedHashMap<Integer, SocialGroup>();
	private int lastId = 30000;

	SocialEndpoints(StubServer server) {
		this.server = server;
		server.on("socialgroup/members", call -> existing(call).roster.members(call));
		server.on("socialgroup/requestors", call -> existing(call).roster.requestors(call));
		server.on("socialgroup/handleRequest", call -> existing(call).roster.owned(call).answer(call, "theOneId"));
		server.on("socialgroup/kickout", call -> existing(call).roster.owned(call).kick(call, "theOneId"));
		server.on("socialgroup/addFriendsToSocialGroup", call -> existing(call).roster.owned(call).add(call, "friends"));
		server.on("socialgroup/search", this::search);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a social group of the creator, who is its first member, in the creator's school. */
	public synchronized SocialGroup create(int creatorId, String name) {
		AccountEndpoints.User creator = server.accounts.user(creatorId);
		SocialGroup group = new SocialGroup();
		group.id = ++lastId;
		group.name = name;
		group.schoolId = creator.school;
		group.creatorId = creatorId;
		group.creatorName = creator.nickName;
		group.roster = new Roster(creatorId);
		groups.put(group.id, group);
		return group;
	}

	public synchronized SocialGroup group(int id) {
		return groups.get(id);
	}

	/** The group as the app's TXGroup JSON, seen by the viewer. */
	public JsonObject view(SocialGroup group, int viewerId) {
		return group.roster.view(group, viewerId);
	}

	// ---- endpoints

	private SocialGroup existing(Call call) {
		SocialGroup group = group((int) call.num("groupId"));
		if (group == null) {
			throw new StubServer.Fail("10111");
		}
		return group;
	}

	/** Social groups whose name contains the pattern. */
	private Object search(Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (this) {
			for (SocialGroup group : groups.values()) {
				if (group.name.contains(call.str("searchPattern"))) {
					found.add(view(group, call.userId()));
				}
			}
		}
		return StubServer.reply("groups", found);
	}
}
