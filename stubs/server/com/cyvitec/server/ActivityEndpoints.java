/*
 * Part of the server stand-in (see StubServer): activities, as far as the square's banner
 * (activity/select) reads them, and their members and join requests (Roster) and search. Owns the
 * activities.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

public class ActivityEndpoints {

	/** An activity; the fields are the app's TXActivity fields. */
	public static class Activity {
		public String activityId;
		public String activityName;
		public String activityDesc = "";
		public int groupId;
		public String groupName;
		public int creatorId;
		public String creatorName;
		public String createTime;
		public int status;
		/** Its members and join requests. */
		public transient Roster roster;
	}

	private final StubServer server;
	/** Oldest first. */
	private final List<Activity> activities = new ArrayList<Activity>();

	ActivityEndpoints(StubServer server) {
		this.server = server;
		server.on("activity/select", this::select);
		server.on("activity/members", call -> existing(call).roster.members(call));
		server.on("activity/requestors", call -> existing(call).roster.requestors(call));
		server.on("activity/handleRequest", call -> existing(call).roster.owned(call).answer(call, "otherUserId"));
		server.on("activity/kickout", call -> existing(call).roster.owned(call).kick(call, "otherUserId"));
		server.on("activity/addMembers", call -> existing(call).roster.owned(call).add(call, "members"));
		server.on("activity/search", this::search);
	}

	// ---- in-process use (tests, other areas)

	/** Creates an activity of the user in the social group. */
	public synchronized Activity create(int creatorId, SocialEndpoints.Group group, String name) {
		Activity activity = new Activity();
		activity.activityId = server.uuid();
		activity.activityName = name;
		activity.groupId = group.id;
		activity.groupName = group.name;
		activity.creatorId = creatorId;
		activity.creatorName = server.accounts.user(creatorId).nickName;
		activity.createTime = StubServer.gmt(new Date());
		activity.roster = new Roster(creatorId, new LinkedHashSet<Integer>());
		activities.add(activity);
		return activity;
	}

	public synchronized Activity activity(String id) {
		for (Activity activity : activities) {
			if (activity.activityId.equals(id)) {
				return activity;
			}
		}
		return null;
	}

	/** The activity as the app's TXActivity JSON, seen by the viewer (joined, memberCount). */
	public JsonObject view(Activity activity, int viewerId) {
		return activity.roster.view(activity, viewerId);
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
	private synchronized Object search(Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (Activity activity : activities) {
			if (activity.activityName.contains(call.str("searchPattern"))) {
				found.add(view(activity, call.userId()));
			}
		}
		return StubServer.reply("activities", found);
	}

	/** The newest first, at most limitation of them. */
	private synchronized Object select(Call call) {
		List<Activity> list = new ArrayList<Activity>(activities);
		Collections.reverse(list);
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), call.num("limitation")) : list.size();
		return StubServer.reply("activities", list.subList(0, to));
	}
}
