/*
 * Part of the server stand-in (see StubServer): social groups and their moments. Owns the social
 * groups (with followers, and members and join requests in a Roster), their search, and the
 * moments; their comments and likes are CommentEndpoints'. A group whose detail has auditType 1
 * takes applications (join requests) instead of members. A dismissed group is gone: asking for it,
 * or posting to it, gives 10111. Its events are pushed as notices: 131 (the app's
 * TXMessageSocialGroupEvent) to the group's creator when a user follows, unfollows, joins or
 * applies, to the user when the creator approves or refuses the application or adds (invites)
 * the user; 133 (TXMessageMomentEvent, "new") to the group's creator when a moment is posted.
 */
package com.cyvitec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class SocialEndpoints {

	/** A social group; the fields that are not transient are the app's TXGroup fields. */
	public static class Group {
		public int id;
		public String name;
		public String description = "";
		/** The school's name. */
		public String school;
		public String schoolId;
		public String groupType = "1";
		public int creatorId;
		public String creatorName;
		/** Base64 of the TXDetail JSON (auditType, photos). */
		public String detailJson;
		public int commentsCount;
		public int likeCount;
		public transient final Set<Integer> members = new LinkedHashSet<Integer>();
		public transient final Set<Integer> followers = new LinkedHashSet<Integer>();
		/** Its members and join requests. */
		public transient Roster roster;
	}

	/** A moment; the fields are the app's TXMoment fields. */
	public static class Moment {
		public String momentIdText;
		public int userId;
		public String nickName;
		public String avatarThumbnailId;
		public int groupId;
		public String groupName;
		public String momentTextBase64;
		/** Base64 of the TXAttachments JSON. */
		public String attachments;
		public int commentsNumber;
		public int likesNumber;
		/** topic id -> topic */
		public Map<Long, String> topics;
	}

	private final StubServer server;
	private final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	/** Oldest first. */
	private final List<Moment> moments = new ArrayList<Moment>();
	private int lastId = 500;
	/** topic -> its id, the same for every moment that names it */
	private final Map<String, Long> topicIds = new LinkedHashMap<String, Long>();

	SocialEndpoints(StubServer server) {
		this.server = server;
		server.on("socialgroup/my", this::my);
		server.on("socialgroup/create", this::createGroup);
		server.on("socialgroup/get", this::get);
		server.on("socialgroup/select", this::select);
		server.on("socialgroup/update", this::update);
		server.on("socialgroup/join", this::joinGroup);
		server.on("socialgroup/leave", this::leave);
		server.on("socialgroup/follow", call -> follow(call, true));
		server.on("socialgroup/unfollow", call -> follow(call, false));
		server.on("socialgroup/followers", this::followers);
		server.on("moments/latestByGroup", this::latestByGroup);
		server.on("moments/selectSocial", this::selectSocial);
		server.on("moments/byGroup", this::byGroup);
		server.on("moments/create", this::createMoment);
		server.on("moments/get", this::getMoment);
		server.on("moments/delete", this::deleteMoment);
		server.on("socialgroup/members", call -> existing(call).roster.members(call));
		server.on("socialgroup/requestors", call -> existing(call).roster.requestors(call));
		server.on("socialgroup/handleRequest", call -> {
			Group group = existing(call);
			group.roster.owned(call).answer(call, "theOneId");
			return notice(call, group, call.num("requestStatus") == 1 ? "approve" : "refuse",
					List.of((int) call.num("theOneId")));
		});
		server.on("socialgroup/kickout", call -> existing(call).roster.owned(call).kick(call, "theOneId"));
		server.on("socialgroup/addFriendsToSocialGroup", call -> {
			Group group = existing(call);
			group.roster.owned(call).add(call, "friends");
			return notice(call, group, "invite", Roster.friends(call, "friends"));
		});
		server.on("socialgroup/search", this::search);
	}

	// ---- in-process use (tests, other areas)

	/** Creates a social group in the school; its creator is its first member. */
	public synchronized Group create(int creatorId, String name, String schoolId) {
		Group group = new Group();
		group.id = ++lastId;
		group.name = name;
		group.schoolId = schoolId;
		SchoolEndpoints.School school = server.schools.school(schoolId);
		group.school = school == null ? "" : school.schoolName;
		group.creatorId = creatorId;
		group.creatorName = server.accounts.user(creatorId).nickName;
		group.roster = new Roster(creatorId, group.members);
		groups.put(group.id, group);
		return group;
	}

	public synchronized void join(int groupId, int userId) {
		groups.get(groupId).members.add(userId);
	}

	/** The group, or null when there is none (or it was dismissed). */
	public synchronized Group group(int id) {
		return groups.get(id);
	}

	/** The group of the given name, or null. */
	public synchronized Group group(String name) {
		for (Group group : groups.values()) {
			if (group.name.equals(name)) {
				return group;
			}
		}
		return null;
	}

	/** Dismisses the group (as its creator's group/update with status 1 does). */
	public synchronized void dismiss(int groupId) {
		groups.remove(groupId);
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

	/** The moment, or null. */
	public synchronized Moment moment(String momentId) {
		for (Moment moment : moments) {
			if (moment.momentIdText.equals(momentId)) {
				return moment;
			}
		}
		return null;
	}

	/** The group's moments, newest first. */
	public synchronized List<Moment> momentsOf(int groupId) {
		return newest(m -> m.groupId == groupId);
	}

	/** The group as the app's TXGroup JSON, seen by the viewer (the Roster's and the followers). */
	public synchronized JsonObject view(Group group, int viewerId) {
		JsonObject json = group.roster.view(group, viewerId);
		json.addProperty("follwedByMe", group.followers.contains(viewerId) ? 1 : 0);
		json.addProperty("membersNumber", group.members.size());
		json.addProperty("followerCount", group.followers.size());
		json.addProperty("likedByMe", server.comments.likeOf(0, String.valueOf(group.id), viewerId));
		return json;
	}

	/** The moment as the app's TXMoment JSON, seen by the viewer (likedByMe, favoritedByMe). */
	public JsonObject view(Moment moment, int viewerId) {
		JsonObject json = StubServer.GSON.toJsonTree(moment).getAsJsonObject();
		json.addProperty("likedByMe", server.comments.likeOf(1, moment.momentIdText, viewerId));
		for (FavoriteEndpoints.Favorite favorite : server.favorites.of(viewerId)) {
			if (favorite.contentId.equals(moment.momentIdText)) {
				json.addProperty("favoritedByMe", favorite.favoriteId);
			}
		}
		return json;
	}

	/** The moment (type 1) as favorites keep it, or null. */
	JsonObject content(int type, String id) {
		Moment moment = type == 1 ? moment(id) : null;
		return moment == null ? null : StubServer.GSON.toJsonTree(moment).getAsJsonObject();
	}

	private List<JsonObject> views(List<Moment> list, int viewerId) {
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (Moment moment : list) {
			views.add(view(moment, viewerId));
		}
		return views;
	}

	private List<JsonObject> groupViews(List<Group> list, int viewerId) {
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (Group group : list) {
			views.add(view(group, viewerId));
		}
		return views;
	}

	/** Pushes the notice (MessageEndpoints.notice) of an event on the group, with the group's TXGroup JSON. */
	void notice(int type, int actorId, Group group, JsonObject content, Collection<Integer> userIds) {
		content.add("group", view(group, 0));
		server.messages.notice(type, actorId, group.schoolId, content, userIds);
	}

	/** The same on the moment, with its TXMoment JSON, in its group's school. */
	void notice(int type, int actorId, Moment moment, JsonObject content, Collection<Integer> userIds) {
		content.add("moment", view(moment, 0));
		Group group = group(moment.groupId);
		server.messages.notice(type, actorId, group == null ? "" : group.schoolId, content, userIds);
	}

	/** Tells the users of the caller's event on the group (131, with the call's reason); answers nothing. */
	private Object notice(Call call, Group group, String event, Collection<Integer> userIds) {
		notice(131, call.userId(), group, StubServer.reply("id", group.id, "name", group.name, "event", event,
				"reason", call.str("reason")), userIds);
		return null;
	}

	/** Moves the comment (type 0, 2) or like (type 1) count of the comment's group or moment. */
	synchronized void count(CommentEndpoints.Comment comment, int delta) {
		Group group = comment.target == 0 ? groups.get(comment.groupId) : null;
		Moment moment = comment.target == 1 ? moment(comment.momentId) : null;
		if (group != null && comment.type == 1) {
			group.likeCount += delta;
		} else if (group != null) {
			group.commentsCount += delta;
		} else if (moment != null && comment.type == 1) {
			moment.likesNumber += delta;
		} else if (moment != null) {
			moment.commentsNumber += delta;
		}
	}

	private Moment latest(int groupId) {
		List<Moment> list = momentsOf(groupId);
		return list.isEmpty() ? null : list.get(0);
	}

	private synchronized List<Moment> newest(Predicate<Moment> filter) {
		List<Moment> list = new ArrayList<Moment>();
		for (Moment moment : moments) {
			if (filter.test(moment)) {
				list.add(0, moment);
			}
		}
		return list;
	}

	/** The items after the one whose id is lastId (all when none is), at most limitation of them. */
	private static List<Moment> page(List<Moment> list, String lastId, long limitation) {
		int from = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).momentIdText.equals(lastId)) {
				from = i + 1;
			}
		}
		int to = limitation > 0 ? (int) Math.min(list.size(), from + limitation) : list.size();
		return list.subList(from, to);
	}

	private synchronized Group existing(Call call) {
		Group group = groups.get((int) call.num("groupId"));
		if (group == null) {
			throw new StubServer.Fail("10111");
		}
		return group;
	}

	private static boolean audited(Group group) {
		if (group.detailJson == null || group.detailJson.isEmpty()) {
			return false;
		}
		JsonObject detail = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(group.detailJson),
				StandardCharsets.UTF_8)).getAsJsonObject();
		return detail.has("auditType") && detail.get("auditType").getAsInt() == 1;
	}

	// ---- endpoints: groups

	/**
	 * The user's groups in the caller's current school, and at the same index each one's latest
	 * moment (an empty one when it has none).
	 */
	private Object my(Call call) {
		List<JsonObject> mine = new ArrayList<JsonObject>();
		List<Object> latest = new ArrayList<Object>();
		List<Group> all;
		synchronized (this) {
			all = new ArrayList<Group>(groups.values());
		}
		for (Group group : all) {
			if (group.members.contains(call.userId()) && group.schoolId.equals(call.str("schoolId"))) {
				mine.add(view(group, call.userId()));
				Moment moment = latest(group.id);
				latest.add(moment != null ? view(moment, call.userId()) : StubServer.reply("momentIdText", ""));
			}
		}
		return StubServer.reply("groups", mine, "moments", latest);
	}

	/** In the given school, else in the caller's current one; a name taken there gives 10303. */
	private synchronized Object createGroup(Call call) {
		String schoolId = call.has("school") ? call.str("school") : call.str("schoolId");
		for (Group other : groups.values()) {
			if (other.name.equals(call.str("groupName")) && other.schoolId.equals(schoolId)) {
				throw new StubServer.Fail("10303");
			}
		}
		Group group = create(call.userId(), call.str("groupName"), schoolId);
		group.description = call.str("description");
		group.detailJson = call.str("detailJson");
		return StubServer.reply("group", view(group, call.userId()));
	}

	private synchronized Object get(Call call) {
		return StubServer.reply("group", view(existing(call), call.userId()));
	}

	/**
	 * selectType 0: the groups the user (otherUserId, else userId) joined, 1: the ones it follows,
	 * else all of the caller's school. orderType 1: hottest first, else newest. A page from
	 * beginIndex.
	 */
	private synchronized Object select(Call call) {
		int subject = call.num("otherUserId") != 0 ? (int) call.num("otherUserId") : call.userId();
		List<Group> list = new ArrayList<Group>();
		for (Group group : groups.values()) {
			long type = call.num("selectType");
			if (type == 0 ? group.members.contains(subject) : type == 1 ? group.followers.contains(subject)
					: group.schoolId.equals(call.str("schoolId"))) {
				list.add(0, group);
			}
		}
		if (call.num("orderType") == 1) {
			list.sort(Comparator.comparingInt((Group g) -> -(g.members.size() + g.followers.size() + g.likeCount
					+ g.commentsCount)));
		}
		int from = (int) Math.min(list.size(), call.num("beginIndex"));
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), from + call.num("limitation")) : list.size();
		return StubServer.reply("groups", groupViews(list.subList(from, to), call.userId()));
	}

	/** Only the creator edits: name, description, detail. */
	private synchronized Object update(Call call) {
		Group group = existing(call);
		if (group.creatorId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		group.name = call.str("groupName");
		group.description = call.str("description");
		group.detailJson = call.str("detailJson");
		return StubServer.reply("group", view(group, call.userId()));
	}

	/** group/update on a social group (GroupEndpoints hands it here): its creator dismisses it (status 1). */
	synchronized Object groupUpdate(Call call) {
		Group group = existing(call);
		if (group.creatorId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		if (call.num("status") == 1) {
			dismiss(group.id);
		}
		return null;
	}

	private synchronized Object joinGroup(Call call) {
		Group group = existing(call);
		synchronized (group.roster) {
			if (audited(group)) {
				group.roster.requests.put(call.userId(), 0);
			} else {
				group.members.add(call.userId());
			}
		}
		return notice(call, group, audited(group) ? "request" : "join", List.of(group.creatorId));
	}

	/** Social groups whose name contains the pattern. */
	private synchronized Object search(Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Group group : groups.values()) {
			if (group.name.contains(call.str("searchPattern"))) {
				found.add(view(group, call.userId()));
			}
		}
		return StubServer.reply("groups", found);
	}

	private synchronized Object leave(Call call) {
		existing(call).members.remove(call.userId());
		return null;
	}

	/** Follows or unfollows; the reply holds the group as it was (the app counts the change). */
	private synchronized Object follow(Call call, boolean follow) {
		Group group = existing(call);
		JsonObject before = view(group, call.userId());
		if (follow) {
			group.followers.add(call.userId());
		} else {
			group.followers.remove(call.userId());
		}
		notice(call, group, follow ? "follow" : "unfollow", List.of(group.creatorId));
		return StubServer.reply("group", before);
	}

	private synchronized Object followers(Call call) {
		List<JsonObject> users = new ArrayList<JsonObject>();
		for (int id : existing(call).followers) {
			users.add(server.accounts.view(server.accounts.user(id), call.userId()));
		}
		return StubServer.reply("userList", users);
	}

	// ---- endpoints: moments

	private Object latestByGroup(Call call) {
		Moment moment = latest((int) call.num("groupId"));
		return StubServer.reply("moment", moment == null ? null : view(moment, call.userId()));
	}

	/**
	 * selectType 2: the moments of the user (otherUserId, else userId); else all. orderType 1:
	 * hot (most likes and comments) first, else newest; after lastMomentId. Only the moments of
	 * the school's groups when one is given.
	 */
	private Object selectSocial(Call call) {
		int subject = call.num("otherUserId") != 0 ? (int) call.num("otherUserId") : call.userId();
		String school = call.has("school") ? call.str("school") : "";
		List<Moment> list = newest(m -> (call.num("selectType") != 2 || m.userId == subject) && (school.isEmpty()
				|| groups.containsKey(m.groupId) && groups.get(m.groupId).schoolId.equals(school)));
		if (call.num("orderType") == 1) {
			list.sort(Comparator.comparingInt((Moment m) -> -(m.likesNumber + m.commentsNumber)));
		}
		return StubServer.reply("moments", views(page(list, call.str("lastMomentId"), call.num("limitation")),
				call.userId()));
	}

	/** The group's moments, newest first, after lastMomentId. */
	private Object byGroup(Call call) {
		Group group = existing(call);
		return StubServer.reply("moments", views(page(momentsOf(group.id), call.str("lastMomentId"),
				call.num("limitation")), call.userId()));
	}

	private synchronized Object createMoment(Call call) {
		Group group = existing(call);
		Moment moment = post(call.userId(), group.id, "");
		moment.momentTextBase64 = call.str("momentTextBase64");
		moment.attachments = call.str("attachments");
		moment.avatarThumbnailId = server.accounts.user(call.userId()).avatarThumbnailId;
		Map<String, Long> ids = new LinkedHashMap<String, Long>();
		if (call.json.has("topics")) {
			moment.topics = new LinkedHashMap<Long, String>();
			for (JsonElement topic : call.json.getAsJsonArray("topics")) {
				Long id = topicIds.computeIfAbsent(topic.getAsString(), name -> (long) topicIds.size() + 1);
				moment.topics.put(id, topic.getAsString());
				ids.put(topic.getAsString(), id);
			}
		}
		notice(133, call.userId(), moment, StubServer.reply("event", "new", "targetId", String.valueOf(group.id),
				"targetType", "0"), List.of(group.creatorId));
		return StubServer.reply("momentId", moment.momentIdText, "topics", ids);
	}

	/** A moment that is gone is one with an empty id. */
	private Object getMoment(Call call) {
		Moment moment = moment(call.str("momentId"));
		return StubServer.reply("moment", moment == null ? StubServer.reply("momentIdText", "")
				: view(moment, call.userId()));
	}

	/** Only its author deletes a moment. */
	private synchronized Object deleteMoment(Call call) {
		Moment moment = moment(call.str("momentId"));
		if (moment == null || moment.userId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		moments.remove(moment);
		return null;
	}
}
