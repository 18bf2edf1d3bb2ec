/*
 * Part of the server stand-in (see StubServer): the activities of the social groups (activity/*):
 * create, update, get, select, join, leave, close, cancel and the sponsor's answer to a closing
 * request; their members and join requests (Roster) and search. Owns the activities; an activity
 * that collects coins (paymentType 2) has a crowdfunding (CrowdfundingEndpoints). Its events are
 * pushed as notices: 132 (the app's TXMessageActivityEvent) to the creator when a user joins or
 * applies, to the user when the creator approves or refuses the application or adds (invites) the
 * user; 140 (closed) to the members, or 138 (closing request) to the sponsor, when the creator
 * closes it; 142 (close approved) or 139 (closing refused) to the creator when the sponsor answers;
 * 141 (canceled) to the members.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class ActivityEndpoints {

	public static final int STATUS_OPEN = 0;
	public static final int STATUS_CLOSED = 1;
	public static final int STATUS_CANCELED = 2;
	/** Closed by the creator, waiting for the sponsor's answer. */
	public static final int STATUS_CLOSING = 3;

	/** An activity; the fields that are not transient are the app's TXActivity fields. */
	public static class Activity {
		public String activityId;
		public String activityName;
		public String activityDesc = "";
		public String activityPlace;
		public int groupId;
		public String groupName;
		public String schoolId;
		public String activeTime;
		public String startTime;
		public String endTime;
		public int creatorId;
		public String creatorName;
		public int sponsorId;
		public String sponsorName;
		public String createTime;
		public int status;
		public int memberCountLimit;
		public int accessLevel;
		public int paymentType;
		public int predictCoins;
		public int audit;
		public String attachments;
		/** The reason of a cancel, of a refused closing, ... */
		public transient String reason;
		public transient final Set<Integer> members = new LinkedHashSet<Integer>();
		/** Its members and join requests. */
		public transient Roster roster;
		/** member who left -> the reason given */
		public transient final Map<Integer, String> leaveReasons = new LinkedHashMap<Integer, String>();
	}

	private final StubServer server;
	/** Oldest first. */
	private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

	ActivityEndpoints(StubServer server) {
		this.server = server;
		server.on("activity/create", this::create);
		server.on("activity/update", this::update);
		server.on("activity/get", call -> StubServer.reply("activity", view(existing(call), call.userId())));
		server.on("activity/select", this::select);
		server.on("activity/join", this::join);
		server.on("activity/leave", this::leave);
		server.on("activity/members", call -> existing(call).roster.members(call));
		server.on("activity/requestors", call -> existing(call).roster.requestors(call));
		server.on("activity/handleRequest", call -> {
			Activity activity = existing(call);
			activity.roster.owned(call).answer(call, "otherUserId");
			return notice(call, activity, call.num("requestStatus") == 1 ? "approve" : "refuse",
					List.of((int) call.num("otherUserId")));
		});
		server.on("activity/kickout", call -> existing(call).roster.owned(call).kick(call, "otherUserId"));
		server.on("activity/addMembers", call -> {
			Activity activity = existing(call);
			activity.roster.owned(call).add(call, "members");
			return notice(call, activity, "invite", Roster.friends(call, "members"));
		});
		server.on("activity/search", this::search);
		server.on("activity/close", this::close);
		server.on("activity/cancel", this::cancel);
		server.on("activity/handleClosing", this::handleClosing);
	}

	// ---- in-process use (tests, other areas)

	/** Creates an activity of the user in the social group; the creator is its first member. */
	public Activity create(int creatorId, SocialEndpoints.Group group, String name) {
		Activity activity = new Activity();
		activity.activityName = name;
		activity.groupId = group.id;
		activity.groupName = group.name;
		activity.schoolId = group.schoolId;
		return add(creatorId, activity);
	}

	/** Creates a crowdfunding activity (paymentType 2) with the given coin target (0: none). */
	public Activity createCrowdfunding(int creatorId, SocialEndpoints.Group group, String name, int target) {
		Activity activity = new Activity();
		activity.activityName = name;
		activity.groupId = group.id;
		activity.groupName = group.name;
		activity.schoolId = group.schoolId;
		activity.paymentType = 2;
		activity.predictCoins = target;
		return add(creatorId, activity);
	}

	public synchronized Activity activity(String id) {
		return id == null ? null : activities.get(id);
	}

	/** The user joins the activity (no request, no limit). */
	public void join(Activity activity, int userId) {
		synchronized (activity.roster) {
			activity.members.add(userId);
		}
	}

	/** The ids of the activity's members. */
	public List<Integer> members(String activityId) {
		Activity activity = activity(activityId);
		synchronized (activity.roster) {
			return new ArrayList<Integer>(activity.members);
		}
	}

	/**
	 * Closes the activity: at once when it has no sponsor (its crowdfunding is handed out by
	 * plan), else it waits for the sponsor's answer (status 3). A crowdfunding stops taking coins.
	 */
	public void close(Activity activity) {
		synchronized (this) {
			activity.status = activity.sponsorId == 0 ? STATUS_CLOSED : STATUS_CLOSING;
		}
		server.crowdfunding.stop(activity.activityId);
		if (activity.status == STATUS_CLOSED) {
			server.crowdfunding.settle(activity.activityId);
			notice(140, activity.creatorId, activity, new JsonObject(), members(activity.activityId));
		} else {
			notice(138, activity.creatorId, activity, new JsonObject(), List.of(activity.sponsorId));
		}
	}

	/**
	 * Pushes the notice (MessageEndpoints.notice) of an event on the activity, with its TXActivity
	 * JSON, in its school.
	 */
	void notice(int type, int actorId, Activity activity, JsonObject content, Collection<Integer> userIds) {
		content.add("activity", view(activity, 0));
		server.messages.notice(type, actorId, activity.schoolId, content, userIds);
	}

	/** Tells the users of the caller's event on the activity (132, with the call's reason); answers nothing. */
	private Object notice(Call call, Activity activity, String event, Collection<Integer> userIds) {
		notice(132, call.userId(), activity, StubServer.reply("id", activity.activityId, "name", activity.activityName,
				"event", event, "reason", call.str("reason")), userIds);
		return null;
	}

	/**
	 * The activity as the app's TXActivity JSON, seen by the viewer: joined, memberCount,
	 * memberRequestCount, the comments and likes (CommentEndpoints, target 2) and, with a
	 * crowdfunding, totalCoins and crowdfundingStatus.
	 */
	public JsonObject view(Activity activity, int viewerId) {
		JsonObject json = activity.roster.view(activity, viewerId);
		json.addProperty("commentCount", server.comments.on(2, activity.activityId, 0).size());
		json.addProperty("likeCount", server.comments.on(2, activity.activityId, 1).size());
		json.addProperty("likedByMe", server.comments.likeOf(2, activity.activityId, viewerId));
		CrowdfundingEndpoints.Crowdfunding crowdfunding = server.crowdfunding.of(activity.activityId);
		if (crowdfunding != null) {
			json.addProperty("totalCoins", crowdfunding.raised());
			json.addProperty("crowdfundingStatus", crowdfunding.status);
		}
		return json;
	}

	/** The favorites lookup (see FavoriteEndpoints.content): activities (type 3), others as before. */
	BiFunction<Integer, String, JsonObject> favorites(BiFunction<Integer, String, JsonObject> others) {
		return (type, id) -> type != 3 ? others.apply(type, id) : activity(id) == null ? null : view(activity(id), 0);
	}

	private synchronized Activity add(int creatorId, Activity activity) {
		AccountEndpoints.User creator = server.accounts.user(creatorId);
		activity.activityId = server.uuid();
		activity.creatorId = creatorId;
		activity.creatorName = creator.nickName;
		activity.createTime = server.time();
		activity.roster = new Roster(creatorId, activity.members);
		activities.put(activity.activityId, activity);
		if (activity.paymentType == 2) {
			server.crowdfunding.open(activity);
		}
		return activity;
	}

	// ---- endpoints

	private Activity existing(Call call) {
		Activity activity = activity(call.str("activityId"));
		if (activity == null) {
			throw new StubServer.Fail("10111");
		}
		return activity;
	}

	/** Activities whose name contains the pattern. */
	private Object search(Call call) {
		List<Activity> list;
		synchronized (this) {
			list = new ArrayList<Activity>(activities.values());
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Activity activity : list) {
			if (activity.activityName.contains(call.str("searchPattern"))) {
				found.add(view(activity, call.userId()));
			}
		}
		return StubServer.reply("activities", found);
	}

	/** The activity, when the caller created it; else a failure. */
	private Activity owned(Call call) {
		Activity activity = existing(call);
		if (activity.creatorId != call.userId()) {
			throw new StubServer.Fail("-1");
		}
		return activity;
	}

	/** Copies the form's fields (TXCreateActivityRequest, TXUpdateActivityRequest) in. */
	private static void fill(Activity activity, Call call) {
		activity.activityName = call.str("activityName");
		activity.activityDesc = call.str("activityDesc");
		activity.activityPlace = call.str("activityPlace");
		activity.activeTime = call.str("activeTime");
		activity.startTime = call.str("startTime");
		activity.endTime = call.str("endTime");
		activity.sponsorId = (int) call.num("sponsorId");
		activity.sponsorName = call.str("sponsorName");
		activity.memberCountLimit = (int) call.num("memberCountLimit");
		activity.accessLevel = (int) call.num("accessLevel");
		activity.paymentType = (int) call.num("paymentType");
		activity.predictCoins = (int) call.num("predictCoins");
		activity.audit = (int) call.num("audit");
		activity.attachments = call.str("attachments");
	}

	private Object create(Call call) {
		Activity activity = new Activity();
		activity.groupId = (int) call.num("groupId");
		SocialEndpoints.Group group = server.social.group(activity.groupId);
		if (group == null) {
			throw new StubServer.Fail("10111");
		}
		activity.groupName = group.name;
		activity.schoolId = group.schoolId;
		fill(activity, call);
		return StubServer.reply("activity", view(add(call.userId(), activity), call.userId()));
	}

	private Object update(Call call) {
		Activity activity = owned(call);
		synchronized (this) {
			fill(activity, call);
		}
		return StubServer.reply("activity", view(activity, call.userId()));
	}

	/**
	 * Newest first, created before lastTime, with selectStatus (-1: any), up to limitation.
	 * selectType 90: the group's; 0 with a targetUserId: those the user is in; 11: the ranking,
	 * orderType 0 the most members first, 1 the newest; else all.
	 */
	private synchronized Object select(Call call) {
		List<Activity> list = new ArrayList<Activity>();
		for (Activity activity : activities.values()) {
			boolean status = !call.has("selectStatus") || call.num("selectStatus") == -1
					|| activity.status == call.num("selectStatus");
			boolean before = call.str("lastTime") == null || call.str("lastTime").isEmpty()
					|| activity.createTime.compareTo(call.str("lastTime")) < 0;
			boolean scope = call.num("selectType") == 90 ? activity.groupId == call.num("groupId")
					: call.num("selectType") != 0 || !call.has("targetUserId")
							|| activity.members.contains((int) call.num("targetUserId"));
			if (status && before && scope) {
				list.add(0, activity);
			}
		}
		if (call.num("selectType") == 11 && call.num("orderType") == 0) {
			list.sort(Comparator.comparingInt((Activity activity) -> activity.members.size()).reversed());
		}
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), call.num("limitation")) : list.size();
		List<JsonObject> page = new ArrayList<JsonObject>();
		for (Activity activity : list.subList(0, to)) {
			page.add(view(activity, call.userId()));
		}
		return StubServer.reply("activities", page);
	}

	/** An open activity: a member at once, or a join request when it is audited; 10302 when full. */
	private Object join(Call call) {
		Activity activity = existing(call);
		synchronized (activity.roster) {
			if (activity.status != STATUS_OPEN) {
				throw new StubServer.Fail("-1");
			}
			if (activity.memberCountLimit > 0 && activity.members.size() >= activity.memberCountLimit) {
				throw new StubServer.Fail("10302");
			}
			if (activity.audit == 1) {
				activity.roster.requests.put(call.userId(), 0);
			} else {
				activity.members.add(call.userId());
			}
		}
		return notice(call, activity, activity.audit == 1 ? "request" : "join", List.of(activity.creatorId));
	}

	private Object leave(Call call) {
		Activity activity = existing(call);
		synchronized (activity.roster) {
			if (!activity.members.remove(call.userId())) {
				throw new StubServer.Fail("-1");
			}
			activity.leaveReasons.put(call.userId(), call.str("reason"));
		}
		return null;
	}

	/** The creator closes the activity (see close(Activity)). */
	private Object close(Call call) {
		Activity activity = owned(call);
		close(activity);
		return StubServer.reply("activity", view(activity, call.userId()));
	}

	/** The creator cancels the activity; its crowdfunding gives the donors their coins back. */
	private Object cancel(Call call) {
		Activity activity = owned(call);
		synchronized (this) {
			activity.status = STATUS_CANCELED;
			activity.reason = call.str("cancelReason");
		}
		server.crowdfunding.refund(activity.activityId);
		notice(141, call.userId(), activity, StubServer.reply("reason", activity.reason), members(activity.activityId));
		return StubServer.reply("activity", view(activity, call.userId()));
	}

	/**
	 * The sponsor answers the closing request: approved 0 closes the activity (and hands out its
	 * crowdfunding as planned), 1 opens it again, with the reason.
	 */
	private Object handleClosing(Call call) {
		Activity activity = existing(call);
		synchronized (this) {
			if (activity.sponsorId != call.userId() || activity.status != STATUS_CLOSING) {
				throw new StubServer.Fail("-1");
			}
			activity.status = call.num("approved") == 0 ? STATUS_CLOSED : STATUS_OPEN;
			activity.reason = call.str("reason");
		}
		if (activity.status == STATUS_CLOSED) {
			server.crowdfunding.settle(activity.activityId);
		}
		notice(activity.status == STATUS_CLOSED ? 142 : 139, call.userId(), activity,
				StubServer.reply("reason", activity.reason), List.of(activity.creatorId));
		return null;
	}
}
