/*
 * Part of the server stand-in (see StubServer): social groups and their moments, as far as the
 * moment tab (socialgroup/my, moments/latestByGroup) and the square's feed (moments/selectSocial)
 * read them, and their members and join requests (Roster) and search. Owns the social groups and
 * the moments.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocialEndpoints {

	/** A social group; the fields that are not transient are the app's TXGroup fields. */
	public static class Group {
		public int id;
		public String name;
		public String description = "";
		public String school;
		public String groupType = "1";
		public int creatorId;
		public String creatorName;
		transient final Set<Integer> members = new LinkedHashSet<Integer>();
		/** Its members and join requests. */
		public transient Roster roster;
	}

	/** A moment; the fields are the app's TXMoment fields. */
	public static class Moment {
		public String momentIdText;
		public int userId;
		public String nickName;
		public int groupId;
		public String groupName;
		public String momentTextBase64;
		public int commentsNumber;
		public int likesNumber;
	}

	private final StubServer server;
	private final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	/** Oldest first. */
	private final List<Moment> moments = new ArrayList<Moment>();
	private int lastId = 500;

	SocialEndpoints(StubServer server) {
		this.server = server;
		server.on("socialgroup/my", this::my);
		server.on("moments/latestByGroup", this::latestByGroup);
		server.on("moments/selectSocial", this::selectSocial);
		server.on("socialgroup/members", call -> existing(call).roster.members(call));
		server.on("socialgroup/requestors", call -> existing(call).roster.requestors(call));
		server.on("socialgroup/handleRequest", call -> existing(call).roster.owned(call).answer(call, "theOneId"));
		server.on("socialgroup/kickout", call -> existing(call).roster.owned(call).kick(call, "theOneId"));
		server.on("socialgroup/addFriendsToSocialGroup", call -> existing(call).roster.owned(call).add(call, "friends"));
		server.on("socialgroup/search", this::search);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a social group in the school; its creator is its first member. */
	public synchronized Group create(int creatorId, String name, String schoolId) {
		Group group = new Group();
		group.id = ++lastId;
		group.name = name;
		group.school = schoolId;
		group.creatorId = creatorId;
		group.creatorName = server.accounts.user(creatorId).nickName;
		group.roster = new Roster(creatorId, group.members);
		groups.put(group.id, group);
		return group;
	}

	public synchronized void join(int groupId, int userId) {
		groups.get(groupId).members.add(userId);
	}

	public synchronized Group group(int id) {
		return groups.get(id);
	}

	/** The group as the app's TXGroup JSON, seen by the viewer (joined, memberCount, schoolId). */
	public JsonObject view(Group group, int viewerId) {
		JsonObject json = group.roster.view(group, viewerId);
		json.addProperty("schoolId", group.school);
		return json;
	}

	/** Posts a moment of the user to the group; its id is a time-based uuid. */
	public synchronized Moment post(int userId, int groupId, String text) {
		Moment moment = new Moment();
		moment.momentIdText = server.uuid();
		moment.userId = userId;
		moment.nickName = server.accounts.user(userId).nickName;
		moment.groupId = groupId;
		moment.groupName = groups.get(groupId).name;
		moment.momentTextBase64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
		moments.add(moment);
		return moment;
	}

	private Moment latest(int groupId) {
		for (int i = moments.size() - 1; i >= 0; i--) {
			if (moments.get(i).groupId == groupId) {
				return moments.get(i);
			}
		}
		return null;
	}

	// ---- endpoints

	private Group existing(Call call) {
		Group group = group((int) call.num("groupId"));
		if (group == null) {
			throw new StubServer.Fail("10111");
		}
		return group;
	}

	/** Social groups whose name contains the pattern. */
	private Object search(Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (this) {
			for (Group group : groups.values()) {
				if (group.name.contains(call.str("searchPattern"))) {
					found.add(view(group, call.userId()));
				}
			}
		}
		return StubServer.reply("groups", found);
	}

	/**
	 * The user's groups in the caller's current school, and at the same index each one's latest
	 * moment (an empty one when it has none).
	 */
	private synchronized Object my(Call call) {
		List<Group> mine = new ArrayList<Group>();
		List<Object> latest = new ArrayList<Object>();
		for (Group group : groups.values()) {
			if (group.members.contains(call.userId()) && group.school.equals(call.str("schoolId"))) {
				mine.add(group);
				Moment moment = latest(group.id);
				latest.add(moment != null ? moment : StubServer.reply("momentIdText", ""));
			}
		}
		return StubServer.reply("groups", mine, "moments", latest);
	}

	private synchronized Object latestByGroup(Call call) {
		return StubServer.reply("moment", latest((int) call.num("groupId")));
	}

	/** orderType 0: newest first; 1: hot (most likes and comments) first; after lastMomentId. */
	private synchronized Object selectSocial(Call call) {
		List<Moment> list = new ArrayList<Moment>(moments);
		Collections.reverse(list);
		if (call.num("orderType") == 1) {
			list.sort(Comparator.comparingInt((Moment m) -> -(m.likesNumber + m.commentsNumber)));
		}
		int from = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).momentIdText.equals(call.str("lastMomentId"))) {
				from = i + 1;
			}
		}
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), from + call.num("limitation")) : list.size();
		return StubServer.reply("moments", list.subList(from, to));
	}
}
