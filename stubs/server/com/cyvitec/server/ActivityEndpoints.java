/*
 * Part of the server stand-in (see StubServer): activities, only as far as their members, join
 * requests and search go (the activity area owns the rest).
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityEndpoints {

	/** An activity; the fields that are not transient are the app's TXActivity fields. */
	public static class Activity {
		public String activityId;
		public String activityName;
		public String schoolId;
		public int creatorId;
		public String creatorName;
		/** 0 open, 1 closed, 2 canceled, 3 stopped */
		public int status;
		public transient Roster roster;
	}

	private final StubServer server;
	private final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

	ActivityEndpoints(StubServer server) {
		this.server = server;
		server.on("activity/members", call -> existing(call).roster.members(call));
		server.on("activity/requestors", call -> existing(call).roster.requestors(call));
		server.on("activity/handleRequest", call -> existing(call).roster.owned(call).answer(call, "otherUserId"));
		server.on("activity/kickout", call -> existing(call).roster.owned(call).kick(call, "otherUserId"));
		server.on("activity/addMembers", call -> existing(call).roster.owned(call).add(call, "members"));
		server.on("activity/search", this::search);
	}

	// ---- in-process use (tests, other areas)

	/** Creates an open activity of the creator, who is its first member, in the creator's school. */
	public synchronized Activity create(int creatorId, String name) {
		AccountEndpoints.User creator = server.accounts.user(creatorId);
		Activity activity = new Activity();
		activity.activityId = server.uuid();
		activity.activityName = name;
		activity.schoolId = creator.school;
		activity.creatorId = creatorId;
		activity.creatorName = creator.nickName;
		activity.roster = new Roster(creatorId);
		activities.put(activity.activityId, activity);
		return activity;
	}

	public synchronized Activity activity(String id) {
		return activities.get(id);
	}

	/** The activity as the app's TXActivity JSON, seen by the viewer. */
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
	private Object search(Call call) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (this) {
			for (Activity activity : activities.values()) {
				if (activity.activityName.contains(call.str("searchPattern"))) {
					found.add(view(activity, call.userId()));
				}
			}
		}
		return StubServer.reply("activities", found);
	}
}
