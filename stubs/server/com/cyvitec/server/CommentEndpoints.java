/*
 * Part of the server stand-in (see StubServer): comments and likes (the app's TXComment) on a
 * social group (target 0), a moment (1) or an activity (2). Type 0 is a comment, 2 a reply, 1 a
 * like. Owns them; the group's and moment's counts move with them (SocialEndpoints.count). A new
 * one is pushed as notice 134 (the app's TXMessageCommentEvent) to the owner of its target.
 */
package com.cyvitec.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class CommentEndpoints {

	/** A comment or like; the fields are the app's TXComment fields. */
	public static class Comment {
		public String commentId;
		public int target;
		public int type;
		public int groupId;
		public String momentId;
		public String activityId;
		public int userId;
		public String nickName;
		public String commentTextBase64;
		public Integer replyToUserId;
		public String replyToUserName;

		String targetId() {
			return target == 0 ? String.valueOf(groupId) : target == 1 ? momentId : activityId;
		}
	}

	private final StubServer server;
	/** Oldest first. */
	private final List<Comment> comments = new ArrayList<Comment>();

	CommentEndpoints(StubServer server) {
		this.server = server;
		server.on("comments/create", this::create);
		server.on("comments/delete", this::delete);
		server.on("comments/byGroup", call -> list(call, 0, call.str("groupId")));
		server.on("comments/byMoment", call -> list(call, 1, call.str("momentId")));
		server.on("comments/byActivity", call -> list(call, 2, call.str("activityId")));
	}

	// ---- in-process use (tests, other areas)

	/** The comments (queryType 0) or likes (1) on the target, newest first. */
	public synchronized List<Comment> on(int target, String targetId, int queryType) {
		List<Comment> list = new ArrayList<Comment>();
		for (Comment comment : comments) {
			if (comment.target == target && comment.targetId().equals(targetId) && (comment.type == 1) == (queryType == 1)) {
				list.add(0, comment);
			}
		}
		return list;
	}

	/** The id of the user's like on the target, or "". */
	public String likeOf(int target, String targetId, int userId) {
		for (Comment like : on(target, targetId, 1)) {
			if (like.userId == userId) {
				return like.commentId;
			}
		}
		return "";
	}

	/** Adds the comment with a new id, as comments/create does, and tells the owner of its target. */
	public Comment add(Comment comment) {
		comment.commentId = server.uuid();
		synchronized (this) {
			comments.add(comment);
		}
		server.social.count(comment, 1);
		JsonObject content = StubServer.reply("event", comment.type == 2 ? "reply" : "new", "targetId", comment.targetId(),
				"targetType", String.valueOf(comment.target), "commentType", String.valueOf(comment.type), "content",
				comment.commentTextBase64 == null ? "" : new String(Base64.getMimeDecoder().decode(comment.commentTextBase64),
						StandardCharsets.UTF_8));
		SocialEndpoints.Moment moment = server.social.moment(comment.momentId);
		ActivityEndpoints.Activity activity = server.activities.activity(comment.activityId);
		if (comment.target == 0) {
			SocialEndpoints.Group group = server.social.group(comment.groupId);
			server.social.notice(134, comment.userId, group, content, List.of(group.creatorId));
		} else if (comment.target == 1) {
			server.social.notice(134, comment.userId, moment, content, List.of(moment.userId));
		} else if (activity != null) {
			server.activities.notice(134, comment.userId, activity, content, List.of(activity.creatorId));
		}
		return comment;
	}

	// ---- endpoints

	/** On a group or moment that is gone: 10111. */
	private Object create(Call call) {
		Comment comment = StubServer.GSON.fromJson(call.json.get("comment"), Comment.class);
		comment.userId = call.userId();
		if (comment.target == 0 && server.social.group(comment.groupId) == null
				|| comment.target == 1 && server.social.moment(comment.momentId) == null) {
			throw new StubServer.Fail("10111");
		}
		return StubServer.reply("commentId", add(comment).commentId);
	}

	/** Only its author deletes a comment or like. */
	private Object delete(Call call) {
		Comment found = null;
		synchronized (this) {
			for (Comment comment : comments) {
				if (comment.commentId.equals(call.str("commentId")) && comment.userId == call.userId()) {
					found = comment;
				}
			}
			if (found == null) {
				throw new StubServer.Fail("-1");
			}
			comments.remove(found);
		}
		server.social.count(found, -1);
		return null;
	}

	/** A page after lastCommentId, with the author of each (userList at the same index). */
	private Object list(Call call, int target, String targetId) {
		List<Comment> list = on(target, targetId, (int) call.num("queryType"));
		int from = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).commentId.equals(call.str("lastCommentId"))) {
				from = i + 1;
			}
		}
		int to = call.num("limitation") > 0 ? (int) Math.min(list.size(), from + call.num("limitation")) : list.size();
		List<JsonObject> users = new ArrayList<JsonObject>();
		for (Comment comment : list.subList(from, to)) {
			users.add(server.accounts.view(server.accounts.user(comment.userId), call.userId()));
		}
		return StubServer.reply("commentList", list.subList(from, to), "userList", users);
	}
}
