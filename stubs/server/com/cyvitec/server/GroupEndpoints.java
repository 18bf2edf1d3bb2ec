/*
 * Part of the server stand-in (see StubServer): chat groups (TXGroup type "0") and their members,
 * each member with a nickname in the group and a notification setting. Owns the groups; messages
 * to a group go to its members (MessageEndpoints.groupMembers). Members hear 121 (added), 122
 * (left) and 124 (dismissed). space/group's nickname operation ("customize") is answered here;
 * group/update of a social group (its dismissal) is SocialEndpoints'.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupEndpoints {

	/** A chat group; the fields that are not transient are the app's TXGroup fields. */
	public static class Group {
		public int id;
		public String name;
		public String description;
		public String schoolId;
		/** The school's name. */
		public String school;
		public int creatorId;
		public String creatorName;
		public String groupType = "0";
		/** member id -> membership */
		transient final Map<Integer, Member> members = new LinkedHashMap<Integer, Member>();
	}

	/** A user's membership in a group. */
	public static class Member {
		public String nickName;
		public int notificationPermission;
	}

	private final StubServer server;
	private final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	private int lastId = 20000;

	GroupEndpoints(StubServer server) {
		this.server = server;
		server.messages.groupMembers = this::memberIds;
		server.messages.addAllToGroup = this::addAll;
		server.on("group/create", this::create);
		server.on("group/getGroup", this::get);
		server.on("group/getGroupsByUserId", this::groupsOfUser);
		server.on("group/getGroupsByPage", this::page);
		server.on("group/getMembers", this::members);
		server.on("group/update", this::update);
		server.on("group/join", this::join);
		server.on("group/leave", this::leave);
		server.on("group/addFriendsToGroup", this::addFriends);
		server.on("notification/groups/permission", this::permission);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a group of the creator in the school (null: the creator's current one), with members. */
	public Group create(int creatorId, String name, String description, String schoolId, int... memberIds) {
		AccountEndpoints.User creator = server.accounts.user(creatorId);
		SchoolEndpoints.School school = server.schools.school(schoolId != null && !schoolId.isEmpty() ? schoolId
				: creator.school);
		Group group = new Group();
		synchronized (this) {
			group.id = ++lastId;
			group.name = name;
			group.description = description;
			group.schoolId = school == null ? "" : school.schoolId;
			group.school = school == null ? "" : school.schoolName;
			group.creatorId = creatorId;
			group.creatorName = creator.nickName;
			groups.put(group.id, group);
		}
		add(group, creatorId);
		for (int id : memberIds) {
			add(group, id);
		}
		return group;
	}

	public synchronized Group group(int id) {
		return groups.get(id);
	}

	/** The member, or null when the user is not in the group. */
	public synchronized Member member(int groupId, int userId) {
		Group group = groups.get(groupId);
		return group == null ? null : group.members.get(userId);
	}

	public synchronized List<Integer> memberIds(int groupId) {
		Group group = groups.get(groupId);
		return group == null ? new ArrayList<Integer>() : new ArrayList<Integer>(group.members.keySet());
	}

	/** The group as the app's TXGroup JSON, seen by the viewer (joined, nickName, notificationPermission). */
	public synchronized JsonObject view(Group group, int viewerId) {
		JsonObject json = StubServer.GSON.toJsonTree(group).getAsJsonObject();
		Member member = group.members.get(viewerId);
		json.addProperty("joined", member == null ? 0 : 1);
		json.addProperty("memberCount", group.members.size());
		json.addProperty("membersNumber", group.members.size());
		if (member != null) {
			json.addProperty("nickName", member.nickName);
			json.addProperty("notificationPermission", member.notificationPermission);
		}
		return json;
	}

	private synchronized void add(Group group, int userId) {
		Member member = new Member();
		member.nickName = server.accounts.user(userId).nickName;
		group.members.put(userId, member);
	}

	/** Tells the members (but the sender) of a group event: 121 added, 122 left, 124 dismissed. */
	private void announce(Group group, int type, int senderId, JsonObject content) {
		String senderName = server.accounts.user(senderId).nickName;
		for (int id : memberIds(group.id)) {
			if (id != senderId) {
				server.push(id, server.messages.frame(type, senderId, senderName, group.id, group.schoolId, content));
			}
		}
	}

	// ---- endpoints

	private Group existing(Call call) {
		Group group = group((int) call.num("groupId"));
		if (group == null) {
			throw new StubServer.Fail("10111");
		}
		return group;
	}

	private Object create(Call call) {
		List<Integer> ids = new ArrayList<Integer>();
		if (call.has("memberIds")) {
			for (JsonElement id : call.json.getAsJsonArray("memberIds")) {
				ids.add(id.getAsInt());
			}
		}
		String school = call.str("school");
		Group group = create(call.userId(), call.str("groupName"), call.str("description"),
				school == null || school.isEmpty() ? call.str("schoolId") : school,
				ids.stream().mapToInt(Integer::intValue).toArray());
		return StubServer.reply("group", view(group, call.userId()));
	}

	private Object get(Call call) {
		return StubServer.reply("group", view(existing(call), call.userId()));
	}

	private Object groupsOfUser(Call call) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		synchronized (this) {
			for (Group group : groups.values()) {
				if (group.members.containsKey(call.userId())) {
					list.add(view(group, call.userId()));
				}
			}
		}
		return StubServer.reply("groupList", list);
	}

	/** All groups, from start to end (exclusive), with the total count. */
	private Object page(Call call) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		synchronized (this) {
			for (Group group : groups.values()) {
				list.add(view(group, call.userId()));
			}
		}
		int size = list.size();
		int start = (int) Math.min(size, call.num("start"));
		return StubServer.reply("groupList", list.subList(start, (int) Math.max(start, Math.min(size,
				call.num("end")))), "totalCount", size);
	}

	/** Pages from 0; without a page size, all members. */
	private Object members(Call call) {
		Group group = existing(call);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (int id : memberIds(group.id)) {
			list.add(server.accounts.view(server.accounts.user(id), call.userId()));
		}
		long size = call.num("pageSize") > 0 ? call.num("pageSize") : list.size();
		int from = (int) Math.min(list.size(), call.num("pageIndex") * size);
		return StubServer.reply("userList", list.subList(from, (int) Math.min(list.size(), from + size)));
	}

	/** The creator renames, describes, or (status 1) dismisses the group. */
	private Object update(Call call) {
		if (group((int) call.num("groupId")) == null && server.social.group((int) call.num("groupId")) != null) {
			return server.social.groupUpdate(call);
		}
		Group group = existing(call);
		if (group.creatorId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		if (call.num("status") == 1) {
			announce(group, 124, call.userId(), new JsonObject());
			synchronized (this) {
				groups.remove(group.id);
			}
			return null;
		}
		synchronized (this) {
			if (call.has("groupName")) {
				group.name = call.str("groupName");
			}
			if (call.has("description")) {
				group.description = call.str("description");
			}
		}
		return null;
	}

	private Object join(Call call) {
		add(existing(call), call.userId());
		return null;
	}

	private Object leave(Call call) {
		Group group = existing(call);
		synchronized (this) {
			group.members.remove(call.userId());
		}
		announce(group, 122, call.userId(), StubServer.reply("nickName", call.str("nickName")));
		return null;
	}

	/** Only friends of the caller can be added (Roster.friends). */
	private Object addFriends(Call call) {
		addAndAnnounce(existing(call), call.userId(), Roster.friends(call, "friends"));
		return null;
	}

	/** "#tjcy#" (message type 135): everyone of the group's school joins the group. */
	private void addAll(int userId, int groupId) {
		Group group = group(groupId);
		SchoolEndpoints.School school = server.schools.school(group.schoolId);
		List<Integer> ids = new ArrayList<Integer>();
		synchronized (server.schools) {
			ids.addAll(school.members.keySet());
		}
		ids.removeAll(memberIds(groupId));
		addAndAnnounce(group, userId, ids);
	}

	private void addAndAnnounce(Group group, int adderId, Iterable<Integer> ids) {
		List<JsonObject> added = new ArrayList<JsonObject>();
		for (int id : ids) {
			add(group, id);
			added.add(StubServer.reply("userId", id, "nickName", server.accounts.user(id).nickName));
		}
		JsonObject users = StubServer.reply("groupId", group.id, "groupName", group.name, "addUserId", adderId,
				"addNickName", server.accounts.user(adderId).nickName, "users", added);
		announce(group, 121, adderId, users);
	}

	/** permissionMap: group id -> the caller's notification setting there. */
	private Object permission(Call call) {
		for (Map.Entry<String, JsonElement> entry : call.json.getAsJsonObject("permissionMap").entrySet()) {
			Member member = member(Integer.parseInt(entry.getKey()), call.userId());
			if (member != null) {
				member.notificationPermission = entry.getValue().getAsInt();
			}
		}
		return null;
	}

	/** space/group's "customize" operation (GroupFileEndpoints hands it here): the caller's nickname in the group. */
	Object nickname(Call call) {
		Member member = member(existing(call).id, call.userId());
		if (member == null) {
			throw new StubServer.Fail("-1");
		}
		member.nickName = call.str("nickName");
		return null;
	}
}
