/*
 * Part of the server stand-in (see StubServer): activities, as far as the square's banner
 * (activity/select) reads them. Owns the activities.
 */
package com.cyvitec.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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
	}

	private final StubServer server;
	/** Oldest first. */
	private final List<Activity> activities = new ArrayList<Activity>();

	ActivityEndpoints(StubServer server) {
		this.server = server;
		server.on("activity/select", this::select);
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
		activities.add(activity);
		return activity;
	}

	// ---- endpoints

	/** The newest first, at most limitation of them. */
	private synchronized Object select(Call call) {
		List<Activity> list = new ArrayList<Activity>(activities);
		Collections.reverse(list);
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), call.num("limitation")) : list.size();
		return StubServer.reply("activities", list.subList(0, to));
	}
}
