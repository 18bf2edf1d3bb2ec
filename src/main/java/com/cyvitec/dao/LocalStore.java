/*
 * Keeps a per-user local cache of schools, groups, moments, comments, activities, favorites and
 * notifications in database tables, and maps rows to and from the model objects. Rows are tied to
 * the owning user by a MasterUserId column (UserId in TXUserSchoolMapping), and most calls also
 * filter by SchoolId, so callers pass the user and school on every call. Reads go through private
 * helpers that turn the current cursor row into a model object. Writes build ContentValues and
 * then insert, update, or probe first and choose between the two. Moment and comment dates are
 * stored as GMT text in yyyy-MM-dd HH:mm:ss, while activity times are stored as epoch milliseconds
 * converted in the default time zone. Most public methods are synchronized on the instance, so
 * nested calls such as saveGroup into getMoment and insertMoment run under one reentrant lock.
 */
package com.cyvitec.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXFavorite;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Declares no fields of its own: every method works through the inherited database handle, and
 * synchronized methods share this instance's monitor.
 */
public class LocalStore extends DatabaseManager {
	/**
	 * The context goes to DatabaseManager; the database field used by every method below is
	 * inherited rather than declared here.
	 */
	public LocalStore(Context context) {
		super(context);
	}

	/**
	 * Converts an activity time in yyyy-MM-dd HH:mm:ss, read in the device's default time zone, to
	 * epoch milliseconds. Null or empty text, and text that fails to parse, give 0; a parse
	 * failure is only printed. formatTime turns 0 back into null, so a missing time survives a
	 * save and reload as null.
	 */
	private long parseDate(String dateStr) {
		long value = 0;
		if (!TextUtils.isEmpty(dateStr)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				value = format.parse(dateStr).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Builds a TXGroup from the current cursor row without moving the cursor. When LastMomentId
	 * holds text, it loads that moment with getMoment, which runs its own query while this cursor
	 * is still open; an id with no cached moment passes null to setLastMoment. Unlike the inline
	 * mapping in getGroup and getGroupByKey, SchoolId is not read here.
	 */
	private TXGroup groupFromCursor(Cursor cursor, int userId) {
		TXGroup group = new TXGroup();
		group.setCreatorId(cursor.getInt(cursor.getColumnIndex("CreatorId")));
		group.setDescription(cursor.getString(cursor.getColumnIndex("GroupDes")));
		group.setName(cursor.getString(cursor.getColumnIndex("GroupName")));
		group.setId(cursor.getInt(cursor.getColumnIndex("GroupId")));
		group.setNickName(cursor.getString(cursor.getColumnIndex("MasterNickName")));
		group.setNotificationPermission(cursor.getInt(cursor.getColumnIndex("NotificationEnabled")));

		group.setCity(cursor.getString(cursor.getColumnIndex("City")));
		group.setCommentsCount(cursor.getInt(cursor.getColumnIndex("CommentsCount")));
		group.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
		group.setDetailJson(cursor.getString(cursor.getColumnIndex("Details")));
		group.setFollowerCount(cursor.getInt(cursor.getColumnIndex("FollowerCount")));
		group.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
		group.setMemberRequestCount(cursor.getInt(cursor.getColumnIndex("AppliedCount")));
		group.setSchool(cursor.getString(cursor.getColumnIndex("School")));
		group.setSocialGroupType(cursor.getString(cursor.getColumnIndex("SocialGroupType")));
		group.setJoined(cursor.getInt(cursor.getColumnIndex("IsJoined")));
		group.setLikedByMe(cursor.getString(cursor.getColumnIndex("IsLiked")));
		group.setFollwedByMe(cursor.getInt(cursor.getColumnIndex("IsFollowed")));
		group.setCreatorName(cursor.getString(cursor.getColumnIndex("CreatorName")));
		group.setGroupType(cursor.getString(cursor.getColumnIndex("Type")));
		group.setState(cursor.getInt(cursor.getColumnIndex("State")));
		String lastMomentId = cursor.getString(cursor.getColumnIndex("LastMomentId"));
		if (lastMomentId != null && !"".equals(lastMomentId)) {
			group.setLastMoment(getMoment(lastMomentId, userId));
		}
		return group;
	}

	/**
	 * Maps the current TXMoments row to a TXMoment. Topics is read back from JSON into a Map<Long,
	 * String> through LongStringMapTypeToken. CreateMomentDate is parsed as GMT to mirror the GMT
	 * text that insertMoment writes, and a date that fails to parse is only printed, leaving the
	 * date unset by this method.
	 */
	private synchronized TXMoment momentFromCursor(Cursor cursor) {
		TXMoment moment = new TXMoment();
		moment.setGroupId(cursor.getInt(cursor.getColumnIndex("GroupId")));
		moment.setMomentIdText(cursor.getString(cursor.getColumnIndex("ID")));
		moment.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
		moment.setMomentTextBase64(cursor.getString(cursor.getColumnIndex("Content")));
		moment.setUserId(cursor.getInt(cursor.getColumnIndex("UserId")));
		moment.setLikesNumber(cursor.getInt(cursor.getColumnIndex("LikeCount")));
		moment.setCommentsNumber(cursor.getInt(cursor.getColumnIndex("RepliedCount")));
		moment.setNickName(cursor.getString(cursor.getColumnIndex("UserName")));
		moment.setLikedByMe(cursor.getString(cursor.getColumnIndex("LikedByMe")));
		moment.setAvatarId(cursor.getString(cursor.getColumnIndex("avatarId")));
		moment.setState(cursor.getInt(cursor.getColumnIndex("state")));
		// isSynced is stored as the integer 0 or 1; any nonzero value reads as true.
		moment.setSynced(cursor.getInt(cursor.getColumnIndex("isSynced")) != 0);
		moment.setAvatarThumbnailId(cursor.getString(cursor.getColumnIndex("avatarThumbnailId")));
		moment.setFavoritedByMe(cursor.getString(cursor.getColumnIndex("FavoritedByMe")));
		moment.setAttachments(cursor.getString(cursor.getColumnIndex("Attachments")));
		String topics = cursor.getString(cursor.getColumnIndex("Topics"));
		// The Gson instance is built the same way as in insertMoment, so the Topics JSON written
		// there has the shape parsed here.
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		Map<Long, String> maps = gson.fromJson(topics, new LongStringMapTypeToken().getType());
		moment.setTopics(maps);
		String originalImages = cursor.getString(cursor.getColumnIndex("OriginalImages"));
		String thumbnailImages = cursor.getString(cursor.getColumnIndex("ThumbnailImages"));
		moment.setOriginalImageUuids(originalImages);
		moment.setThumbnailImageUuids(thumbnailImages);
		// Fixed-width GMT text sorts in time order, which is what the "order by CreateMomentDate"
		// clauses in the queries below depend on.
		String createDate = cursor.getString(cursor.getColumnIndex("CreateMomentDate"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			moment.setCreateMomentDate(sdf.parse(createDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return moment;
	}

	/**
	 * Inverse of parseDate. Epoch milliseconds are rendered as yyyy-MM-dd HH:mm:ss in the default
	 * time zone, and 0 returns null, because 0 is what parseDate stores for a missing or
	 * unparseable time.
	 */
	private String formatTime(long time) {
		String timeStr = null;
		if (time != 0) {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeStr = format.format(date);
		}
		return timeStr;
	}

	/**
	 * Joins values with commas and no spaces, to be spliced into an SQL IN (...) list. For example
	 * joinValues(1, 3) gives "1,3", so the clause reads SendState in (1,3). Each value goes
	 * through toString, so a null element throws. The result becomes part of the SQL text and is
	 * not bound as an argument.
	 */
	private String joinValues(Object... vals) {
		StringBuilder sb = new StringBuilder();
		int len = vals.length;
		for (int i = 0; i < len; i++) {
			sb.append(vals[i].toString());
			if (i < len - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * Copies the current TXSchools row into the given TXSchool without moving the cursor, and also
	 * passes the school name to setName.
	 */
	private void readSchool(TXSchool school, Cursor cursor) {
		school.schoolId = cursor.getString(cursor.getColumnIndex("SchoolId"));
		school.schoolName = cursor.getString(cursor.getColumnIndex("SchoolName"));
		school.setName(school.schoolName);
		school.schoolDesc = cursor.getString(cursor.getColumnIndex("SchoolDescription"));
		school.ownerId = cursor.getInt(cursor.getColumnIndex("SchoolOwnerId"));
		school.avatarId = cursor.getString(cursor.getColumnIndex("SchoolAvatarId"));
		school.thumbnailId = cursor.getString(cursor.getColumnIndex("SchoolThumbnailId"));
		school.createTime = cursor.getString(cursor.getColumnIndex("SchoolCreatedTime"));
		school.modifiedTime = cursor.getString(cursor.getColumnIndex("SchoolModifiedTime"));
		school.ownerName = cursor.getString(cursor.getColumnIndex("SchoolOwnerName"));
		school.membersCount = cursor.getInt(cursor.getColumnIndex("SchoolMembersCount"));
		school.allMessageNotification = cursor.getInt(cursor.getColumnIndex("allMessageNotification"));
		// Only an exact 1 counts as the default school. saveSchool and updateSchool store the
		// boolean flag in this column.
		school.isDefault = cursor.getInt(cursor.getColumnIndex("isDefault")) == 1 ? true : false;
		school.roleType = cursor.getInt(cursor.getColumnIndex("roleType"));
		school.nickname = cursor.getString(cursor.getColumnIndex("Nickname"));
		school.allowMessageNotification = cursor.getInt(cursor.getColumnIndex("AllowMessageNotification"));
		school.customerName = cursor.getString(cursor.getColumnIndex("CustomerName"));
	}

	/**
	 * Maps the current TXActivities row to a TXActivity. The five time columns hold the epoch
	 * milliseconds written by parseDate and go back to text through formatTime, so a stored 0
	 * comes back as null. IsSynced and ModifyTime are written by saveActivity but not read back
	 * here.
	 */
	private TXActivity activityFromCursor(Cursor cursor) {
		TXActivity activity = new TXActivity();
		activity.setAccessLevel(cursor.getInt(cursor.getColumnIndex("AccessLevel")));
		activity.setCommentCount(cursor.getInt(cursor.getColumnIndex("CommentsCount")));
		activity.setCreatorId(cursor.getInt(cursor.getColumnIndex("CreatorId")));
		activity.setGroupId(cursor.getInt(cursor.getColumnIndex("GroupID")));
		activity.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
		activity.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
		activity.setMemberRequestCount(cursor.getInt(cursor.getColumnIndex("MemberRequestCount")));
		activity.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
		activity.setScoreCount(cursor.getInt(cursor.getColumnIndex("ScoreCount")));
		activity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
		activity.setCreatorName(cursor.getString(cursor.getColumnIndex("CreatorName")));
		activity.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
		activity.setAttachments(cursor.getString(cursor.getColumnIndex("Attachments")));
		activity.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
		activity.setId(cursor.getString(cursor.getColumnIndex("ID")));
		activity.setName(cursor.getString(cursor.getColumnIndex("Name")));
		activity.setStartTime(formatTime(cursor.getLong(cursor.getColumnIndex("StartTime"))));
		activity.setEndTime(formatTime(cursor.getLong(cursor.getColumnIndex("EndTime"))));
		activity.setRegisterStartTime(formatTime(cursor.getLong(cursor.getColumnIndex("RegisterStartTime"))));
		activity.setRegisterEndTime(formatTime(cursor.getLong(cursor.getColumnIndex("RegisterEndTime"))));
		activity.setCreateTime(formatTime(cursor.getLong(cursor.getColumnIndex("CreateTime"))));
		activity.setFavoritedByMe(cursor.getString(cursor.getColumnIndex("FavoritedByMe")));
		activity.setLikedByMe(cursor.getString(cursor.getColumnIndex("LikedByMe")));
		activity.setJoined(cursor.getInt(cursor.getColumnIndex("Joined")));
		activity.setActivityPlace(cursor.getString(cursor.getColumnIndex("Place")));
		activity.setAudit(cursor.getInt(cursor.getColumnIndex("Audit")));
		activity.setMemberCountLimit(cursor.getInt(cursor.getColumnIndex("MemberCountLimit")));
		activity.setPaymentType(cursor.getInt(cursor.getColumnIndex("PaymentType")));
		activity.setPredictCoins(cursor.getInt(cursor.getColumnIndex("PredictCoins")));
		activity.setSchoolId(cursor.getString(cursor.getColumnIndex("SchoolId")));
		activity.setSponsorId(cursor.getInt(cursor.getColumnIndex("SponsorId")));
		activity.setTotalCoins(cursor.getLong(cursor.getColumnIndex("TotalCoins")));
		activity.setSponsorName(cursor.getString(cursor.getColumnIndex("SponsorName")));
		activity.setSendState(cursor.getInt(cursor.getColumnIndex("SendState")));
		activity.setCrowdfundingStatus(cursor.getInt(cursor.getColumnIndex("CrowdfundingStatus")));

		return activity;
	}

	/**
	 * Maps the current TXComments row to a TXComment. IsDraft, IsSynced and Deleted are stored as
	 * integers, and any nonzero value reads as true. CreateDate is parsed as GMT to match the GMT
	 * text written by insertComment and updateComment, and a parse failure is only printed.
	 */
	private synchronized TXComment commentFromCursor(Cursor cursor) {
		TXComment comment = new TXComment();
		comment.setGroupId(cursor.getInt(cursor.getColumnIndex("GroupId")));
		comment.setCommentId(cursor.getString(cursor.getColumnIndex("CommentID")));
		comment.setCommentTextBase64(cursor.getString(cursor.getColumnIndex("Comment")));
		comment.setUserId(cursor.getInt(cursor.getColumnIndex("UserID")));
		comment.setMomentId(cursor.getString(cursor.getColumnIndex("MomentId")));
		comment.setActivityId(cursor.getString(cursor.getColumnIndex("ActivityId")));
		comment.setMomentId(cursor.getString(cursor.getColumnIndex("MomentId")));
		comment.setReplyToUserId(cursor.getInt(cursor.getColumnIndex("ReplyToUserID")));
		comment.setReplyToUserName(cursor.getString(cursor.getColumnIndex("ReplyToUserName")));
		comment.setNickName(cursor.getString(cursor.getColumnIndex("UserName")));
		comment.setDraft(cursor.getInt(cursor.getColumnIndex("IsDraft")) != 0);
		comment.setSynced(cursor.getInt(cursor.getColumnIndex("IsSynced")) != 0);
		comment.setDeleted(cursor.getInt(cursor.getColumnIndex("Deleted")) != 0 ? true : false);
		comment.setScore(cursor.getFloat(cursor.getColumnIndex("Score")));
		comment.setType(cursor.getInt(cursor.getColumnIndex("Type")));
		comment.setTarget(cursor.getInt(cursor.getColumnIndex("Target")));
		String createDate = cursor.getString(cursor.getColumnIndex("CreateDate"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			comment.setCreateDate(sdf.parse(createDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return comment;
	}

	/**
	 * Deletes the user's Type "1" row for the group only while IsJoined is 0, so a joined group is
	 * left in place. The school is not checked. Returns the number of rows deleted, 0 when nothing
	 * matched.
	 */
	public synchronized int deleteUnjoinedGroup(int userId, int groupId) {
		return database.delete("TXGroups", "MasterUserId = ? and Type = ? and GroupId=? and IsJoined=?", new String[] { userId + "", "1", groupId + "", "0" });
	}

	/**
	 * Removes the group's row for this user and school, whatever its Type or joined state, and
	 * returns the count deleted; deleteGroupById does the same from a bare id.
	 */
	public synchronized int deleteGroup(int userId, TXGroup group, String schoolId) {
		return database.delete("TXGroups", "MasterUserId = ? and GroupId=? and SchoolId = ?", new String[] { userId + "", group.getId() + "", schoolId });
	}

	/**
	 * Rewrites the mutable columns of the row matched by user, group id and school, and returns
	 * the number of rows changed. A result of 0 means no such row, and nothing is inserted. Type,
	 * SocialGroupType, creator fields, State and LastMomentId keep their stored values, unlike in
	 * saveGroup.
	 */
	public synchronized int updateGroup(TXGroup group, int userId, String schoolId) {
		ContentValues values = new ContentValues();
		values.put("GroupDes", group.getDescription());
		values.put("GroupName", group.getName());
		values.put("GroupId", group.getId());
		values.put("MasterNickName", group.getNickName());
		values.put("NotificationEnabled", group.getNotificationPermission());
		values.put("Details", group.getDetailJson());
		values.put("IsJoined", group.getJoined());
		values.put("IsLiked", group.getLikedByMe());
		values.put("IsFollowed", group.getFollwedByMe());
		values.put("School", group.getSchool());
		values.put("SchoolId", group.getSchoolId());
		values.put("MemberCount", group.getMemberCount());
		values.put("AppliedCount", group.getMemberRequestCount());
		values.put("CommentsCount", group.getCommentsCount());
		values.put("FollowerCount", group.getFollowerCount());
		values.put("LikeCount", group.getLikeCount());
		values.put("City", group.getCity());
		return database.update("TXGroups", values, "MasterUserId = ? and GroupId =?  and SchoolId = ?", new String[] { userId + "", group.getId() + "", schoolId });
	}

	/**
	 * Looks up one activity by id within the user's school. The loop walks every match and keeps
	 * the last one, so if duplicate rows exist the final row wins; returns null when none match.
	 */
	public synchronized TXActivity getActivity(String activityId, int userId, String schoolId) {
		Cursor cursor = database.query("TXActivities", null, "MasterUserId = ? and ID = ? and SchoolId = ?", new String[] { userId + "", activityId + "", schoolId }, null, null, null);
		TXActivity res = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				res = activityFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return res;
	}

	/**
	 * Same lookup as getGroupByKey, but only Type "1" rows are seen. The row is mapped inline with
	 * the same columns as groupFromCursor, plus SchoolId, which groupFromCursor leaves unset.
	 */
	public synchronized TXGroup getGroup(int userId, int groupId, String schoolId) {
		Cursor cursor = database.query("TXGroups", null, "MasterUserId = ? and Type = ? and GroupId=? and SchoolId = ? ", new String[] { userId + "", "1", groupId + "", schoolId }, null, null,
				null);
		TXGroup group = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				group = new TXGroup();
				group.setCreatorId(cursor.getInt(cursor.getColumnIndex("CreatorId")));
				group.setDescription(cursor.getString(cursor.getColumnIndex("GroupDes")));
				group.setName(cursor.getString(cursor.getColumnIndex("GroupName")));
				group.setId(cursor.getInt(cursor.getColumnIndex("GroupId")));
				group.setNickName(cursor.getString(cursor.getColumnIndex("MasterNickName")));
				group.setNotificationPermission(cursor.getInt(cursor.getColumnIndex("NotificationEnabled")));
				group.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
				group.setCity(cursor.getString(cursor.getColumnIndex("City")));
				group.setCommentsCount(cursor.getInt(cursor.getColumnIndex("CommentsCount")));
				group.setDetailJson(cursor.getString(cursor.getColumnIndex("Details")));
				group.setFollowerCount(cursor.getInt(cursor.getColumnIndex("FollowerCount")));
				group.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
				group.setMemberRequestCount(cursor.getInt(cursor.getColumnIndex("AppliedCount")));
				group.setSchoolId(cursor.getString(cursor.getColumnIndex("SchoolId")));
				group.setSchool(cursor.getString(cursor.getColumnIndex("School")));
				group.setSocialGroupType(cursor.getString(cursor.getColumnIndex("SocialGroupType")));
				group.setJoined(cursor.getInt(cursor.getColumnIndex("IsJoined")));
				group.setLikedByMe(cursor.getString(cursor.getColumnIndex("IsLiked")));
				group.setFollwedByMe(cursor.getInt(cursor.getColumnIndex("IsFollowed")));
				group.setCreatorName(cursor.getString(cursor.getColumnIndex("CreatorName")));
				group.setGroupType(cursor.getString(cursor.getColumnIndex("Type")));
				group.setState(cursor.getInt(cursor.getColumnIndex("State")));
				String lastMomentId = cursor.getString(cursor.getColumnIndex("LastMomentId"));
				if (lastMomentId != null && !"".equals(lastMomentId)) {
					group.setLastMoment(getMoment(lastMomentId, userId));
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		return group;
	}

	/**
	 * Fetches a moment by its text id from the user's cache, whatever its group or school. Returns
	 * null when it is absent, and saveGroup relies on that null to choose between insertMoment and
	 * updateMoment.
	 */
	public synchronized TXMoment getMoment(String momentId, int userId) {
		Cursor cursor = database.query("TXMoments", null, "ID=? and MasterUserID = ?", new String[] { momentId, userId + "" }, null, null, null);
		TXMoment moment = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				moment = momentFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return moment;
	}

	/**
	 * Binds userId to both UserID and MasterUserID, so this returns the moments the user wrote,
	 * from that user's own cache, newest first. The order by clause sits inside the selection
	 * string, and the orderBy argument is null.
	 */
	public synchronized List<TXMoment> getMomentsByUser(int userId) {
		Cursor cursor = database.query("TXMoments", null, " UserID=? and MasterUserID =? order by CreateMomentDate DESC", new String[] { userId + "", userId + "" }, null, null, null);
		List<TXMoment> moments = new ArrayList<TXMoment>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				moments.add(momentFromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return moments;
	}

	/**
	 * Lists the group's activities whose SendState is one of the given states, newest first. For
	 * example, the states 1 and 3 produce SendState in (1,3). CreateTime holds epoch milliseconds,
	 * so the sort is numeric.
	 */
	public synchronized List<TXActivity> getActivities(int groupId, int userId, String schoolId, Integer... states) {
		List<TXActivity> activities = new ArrayList<TXActivity>();
		String stateStr = joinValues(states);
		Cursor cursor = database.query("TXActivities", null, "MasterUserId = ? and GroupId = ? and SchoolId = ? and SendState in (" + stateStr + ")  order by CreateTime desc", new String[] { userId + "",
				groupId + "", schoolId }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXActivity activity = activityFromCursor(cursor);
				activities.add(activity);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return activities;
	}

	/**
	 * Uses the same IN-list filtering as getActivities, on the moments' lowercase state column,
	 * newest creation date first. There is no school filter.
	 */
	public synchronized List<TXMoment> getMomentsByState(int groupId, int userId, Integer... states) {
		String state = joinValues(states);
		Cursor cursor = database.query("TXMoments", null, "GroupId=? and MasterUserId=? and state in (" + state + ") order by CreateMomentDate DESC", new String[] { groupId + "", userId + "" },
				null, null, null);
		List<TXMoment> moments = new ArrayList<TXMoment>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				moments.add(momentFromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return moments;
	}

	/**
	 * Lists the school's Type "1" groups for the user, sorted by name. Each row can start one
	 * extra getMoment query to load its last moment.
	 */
	public synchronized List<TXGroup> getGroups(int userId, String schoolId) {
		List<TXGroup> groups = new ArrayList<TXGroup>();
		Cursor cursor = database.query("TXGroups", null, "MasterUserId = ? and Type = ?  and SchoolId = ? order by GroupName asc", new String[] { userId + "", "1", schoolId }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXGroup group = groupFromCursor(cursor, userId);
				groups.add(group);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return groups;
	}

	/**
	 * Returns the moment's comments of one Type, newest first; the date text sorts chronologically
	 * because it is fixed width.
	 */
	public synchronized List<TXComment> getCommentsByMoment(String momentId, int type, int userId) {
		List<TXComment> comments = new ArrayList<TXComment>();
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and MomentId = ? and Type = ? order by CreateDate desc", new String[] { userId + "", momentId + "", type + "" },
				null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXComment comment = commentFromCursor(cursor);
				comments.add(comment);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comments;
	}

	/**
	 * Sets the state column on every cached moment of the group for this user. The overload that
	 * takes a TXMoment writes to TXFavorites instead.
	 */
	public synchronized void updateMomentState(int groupId, int state, int userId) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		database.update("TXMoments", values, "MasterUserId = ? and GroupId = ?", new String[] { userId + "", groupId + "" });
	}

	/**
	 * Writes only the State column of one group row. The arguments run state first, then group id.
	 */
	public synchronized void updateGroupState(int state, int groupId, int userId, String schoolId) {
		ContentValues values = new ContentValues();
		values.put("State", state);
		database.update("TXGroups", values, "MasterUserId = ? and GroupId =?  and SchoolId = ?", new String[] { userId + "", groupId + "", schoolId });
	}

	/**
	 * Marks as read every notification of the school whose IndexID is at or below indexId. For
	 * example, indexId 40 marks IndexID 40 and lower and leaves 41 unread, so passing the highest
	 * IndexID a page showed covers the whole page.
	 */
	public synchronized void markNotificationsRead(int userId, String schoolId, int indexId) {
		ContentValues values = new ContentValues();
		values.put("IsRead", true);
		database.update("TXNotification", values, "MasterUserId = ? and SchoolId=? and IndexID <= ?", new String[] { userId + "", schoolId, indexId + "" });
	}

	/**
	 * A null targetId clears all of the user's notifications in the school; otherwise only rows
	 * whose ID equals targetId are deleted.
	 */
	public synchronized void deleteNotifications(int userId, String targetId, String schoolId) {
		if (targetId == null) {
			database.delete("TXNotification", "MasterUserId = ? and SchoolId=?", new String[] { userId + "", schoolId });
		} else {
			database.delete("TXNotification", "MasterUserId = ? and ID =? and SchoolId=?", new String[] { userId + "", targetId, schoolId });
		}
	}

	/**
	 * Upserts an activity. If a row with this user and id exists in any school, the work is handed
	 * to updateActivity; otherwise a fully populated row is inserted. The time strings become
	 * epoch milliseconds through parseDate.
	 */
	public synchronized void saveActivity(TXActivity activity, int userId) {
		Cursor cursor = database.query("TXActivities", null, "MasterUserId = ? and ID = ?", new String[] { userId + "", activity.getId() }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			updateActivity(activity, userId);
		} else {
			ContentValues values = new ContentValues();
			values.put("AccessLevel", activity.getAccessLevel());
			values.put("CommentsCount", activity.getCommentCount());
			values.put("CreatorId", activity.getCreatorId());
			values.put("CreatorName", activity.getCreatorName());
			values.put("Description", activity.getDescription());
			values.put("Attachments", activity.getAttachments());
			values.put("GroupID", activity.getGroupId());
			values.put("GroupName", activity.getGroupName());
			values.put("ID", activity.getId());
			values.put("LikeCount", activity.getLikeCount());
			values.put("MemberCount", activity.getMemberCount());
			values.put("MemberRequestCount", activity.getMemberRequestCount());
			values.put("Name", activity.getName());
			values.put("Score", activity.getScore());
			values.put("ScoreCount", activity.getScoreCount());
			values.put("Status", activity.getStatus());
			// Rows saved from an activity object are always flagged as synced.
			values.put("IsSynced", true);
			values.put("MasterUserId", userId);
			values.put("StartTime", parseDate(activity.getStartTime()));
			values.put("EndTime", parseDate(activity.getEndTime()));
			values.put("CreateTime", parseDate(activity.getCreateTime()));
			values.put("RegisterStartTime", parseDate(activity.getRegisterStartTime()));
			values.put("RegisterEndTime", parseDate(activity.getRegisterEndTime()));
			values.put("MemberCountLimit", activity.getMemberCountLimit());
			values.put("SchoolId", activity.getSchoolId());
			values.put("Place", activity.getActivityPlace());
			values.put("SponsorId", activity.getSponsorId());
			values.put("PaymentType", activity.getPaymentType());
			values.put("Audit", activity.getAudit());
			values.put("TotalCoins", activity.getTotalCoins());
			values.put("ModifyTime", activity.getModifyTime());
			values.put("PredictCoins", activity.getPredictCoins());
			values.put("Joined", activity.getJoined());
			values.put("LikedByMe", activity.getLikedByMe());
			values.put("FavoritedByMe", activity.getFavoritedByMe());
			values.put("SponsorName", activity.getSponsorName());
			values.put("SendState", activity.getSendState());
			values.put("CrowdfundingStatus", activity.getCrowdfundingStatus());
			database.insert("TXActivities", null, values);
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Inserts a new comment row and does no duplicate check of its own on CommentID. CreateDate is
	 * formatted as GMT text so that commentFromCursor can parse it back.
	 */
	public synchronized void insertComment(TXComment comment, int userId) {
		ContentValues values = new ContentValues();
		values.put("MasterUserId", userId);
		values.put("UserId", comment.getUserId());
		values.put("CommentID", comment.getCommentId());
		values.put("UserName", comment.getNickName());
		values.put("GroupId", comment.getGroupId());
		values.put("MomentId", comment.getMomentId());
		values.put("ActivityId", comment.getActivityId());
		values.put("Comment", comment.getCommentTextBase64());
		values.put("ReplyToUserId", comment.getReplyToUserId());
		values.put("ReplyToUserName", comment.getReplyToUserName());
		values.put("IsDraft", comment.isDraft());
		values.put("IsSynced", comment.isSynced());
		values.put("Deleted", comment.isDeleted());
		values.put("Score", comment.getScore());
		values.put("Type", comment.getType());
		values.put("Target", comment.getTarget());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		values.put("CreateDate", sdf.format(comment.getCreateDate()));
		database.insert("TXComments", null, values);
	}

	/**
	 * Finds the row by the commentId argument but writes comment.getCommentId() into CommentID, so
	 * the stored id changes in the same update whenever the two differ. UserId, Type and Target
	 * are not written and keep their inserted values. The count of affected rows is only printed
	 * to standard output.
	 */
	public synchronized void updateComment(TXComment comment, String commentId, int userId) {
		ContentValues values = new ContentValues();
		values.put("CommentID", comment.getCommentId());
		values.put("UserName", comment.getNickName());
		values.put("GroupId", comment.getGroupId());
		values.put("MomentId", comment.getMomentId());
		values.put("ActivityId", comment.getActivityId());
		values.put("Comment", comment.getCommentTextBase64());
		values.put("ReplyToUserId", comment.getReplyToUserId());
		values.put("ReplyToUserName", comment.getReplyToUserName());
		values.put("IsDraft", comment.isDraft());
		values.put("IsSynced", comment.isSynced());
		values.put("Score", comment.getScore());
		values.put("Deleted", comment.isDeleted());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		values.put("CreateDate", sdf.format(comment.getCreateDate()));
		int res = database.update("TXComments", values, "MasterUserId = ? and CommentID =? ", new String[] { userId + "", commentId + "" });
		System.out.println("update comment res:" + res);
	}

	/**
	 * Inserts a favorite stamped with the current time in milliseconds as CreatedTime;
	 * getFavorites sorts on that column, newest first.
	 */
	public synchronized void insertFavorite(TXFavorite favorite, int userId) {
		ContentValues values = new ContentValues();
		values.put("FavoriteID", favorite.getFavoriteId());
		values.put("ContentType", favorite.getFavoriteType());
		values.put("Content", favorite.getFavoriteTextBase64());
		values.put("MasterUserId", userId);
		values.put("ContentID", favorite.getContentId());
		values.put("CreatedTime", new Date().getTime());
		database.insert("TXFavorites", null, values);
	}

	/**
	 * Upserts a group. It first tries an update keyed only on user and group id, and inserts when
	 * no row changed, adding MasterUserId, CreatorId and CreatorName, so those three are set only
	 * on insert. When the group carries a last moment, that moment is also saved and its favorite
	 * copy refreshed. State becomes 0 when the moment was newly inserted and 1 when there is no
	 * last moment, and it is not written at all when the moment was already cached.
	 */
	public synchronized void saveGroup(TXGroup group, int userId) {
		ContentValues values = new ContentValues();
		values.put("GroupDes", group.getDescription());
		values.put("GroupName", group.getName());
		values.put("GroupId", group.getId());
		values.put("MasterNickName", group.getNickName());
		values.put("NotificationEnabled", group.getNotificationPermission());
		values.put("Type", group.getGroupType());
		values.put("SocialGroupType", group.getSocialGroupType());
		values.put("Details", group.getDetailJson());
		values.put("IsJoined", group.getJoined());
		values.put("IsLiked", group.getLikedByMe());
		values.put("IsFollowed", group.getFollwedByMe());
		values.put("School", group.getSchool());
		values.put("SchoolId", group.getSchoolId());
		values.put("MemberCount", group.getMemberCount());
		values.put("AppliedCount", group.getMemberRequestCount());
		values.put("CommentsCount", group.getCommentsCount());
		values.put("FollowerCount", group.getFollowerCount());
		values.put("LikeCount", group.getLikeCount());
		values.put("City", group.getCity());
		values.put("IsSynced", true);
		if (group.getLastMoment() != null) {
			values.put("LastMomentId", group.getLastMoment().getMomentIdText());
			// A null here is the signal that the last moment is not cached yet, so it is inserted
			// rather than updated.
			TXMoment moment = getMoment(group.getLastMoment().getMomentIdText(), userId);
			if (moment == null) {
				values.put("State", 0);
				insertMoment(group.getLastMoment(), userId);
			} else {
				updateMoment(group.getLastMoment(), group.getLastMoment().getMomentIdText(), userId);
			}

			// Calls the TXMoment overload, which refreshes any TXFavorites row holding this moment
			// so the favorite copy matches what was just saved.
			updateMomentState(group.getLastMoment(), userId);
		} else {
			values.put("State", 1);
		}
		// The update has no SchoolId condition, so a row cached under another school with the same
		// group id is overwritten and takes this group's SchoolId instead of a new row being
		// inserted.
		int res = database.update("TXGroups", values, "MasterUserId = ? and GroupId =? ", new String[] { userId + "", group.getId() + "" });
		if (res <= 0) {
			values.put("MasterUserId", userId);
			values.put("CreatorId", group.getCreatorId());
			values.put("CreatorName", group.getCreatorName());
			database.insert("TXGroups", null, values);
		}
	}

	/**
	 * Chooses between update and insert by probing for user, id and group, while updateMoment
	 * itself matches on user and id only.
	 */
	public synchronized void saveMoment(TXMoment moment, int userId) {
		Cursor cursor = database.query("TXMoments", null, "MasterUserId = ? and ID = ? and GroupId=?", new String[] { userId + "", moment.getMomentIdText(), moment.getGroupId() + "" }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0) {
			updateMoment(moment, moment.getMomentIdText(), userId);
		} else {
			insertMoment(moment, userId);
		}
		cursor.close();
	}

	/**
	 * Overwrites the names, counters, flags, images, attachments and state of the row matched by
	 * user and momentId. Content, Topics, CreateMomentDate, GroupId and UserId are not written, so
	 * they keep the values insertMoment stored. ID is written from the moment, so the stored id
	 * changes if it differs from momentId.
	 */
	public synchronized void updateMoment(TXMoment moment, String momentId, int userId) {
		ContentValues values = new ContentValues();
		values.put("ID", moment.getMomentIdText());
		values.put("UserName", moment.getNickName());
		values.put("LikeCount", moment.getLikesNumber());
		values.put("RepliedCount", moment.getCommentsNumber());
		values.put("LikedByMe", moment.getLikedByMe());
		values.put("GroupName", moment.getGroupName());
		values.put("avatarThumbnailId", moment.getAvatarThumbnailId());
		values.put("avatarId", moment.getAvatarId());
		values.put("isSynced", moment.isSynced() ? 1 : 0);
		values.put("state", moment.getState());
		values.put("OriginalImages", moment.getOriginalImageUuids());
		values.put("ThumbnailImages", moment.getThumbnailImageUuids());
		values.put("Attachments", moment.getAttachments());
		values.put("FavoritedByMe", moment.getFavoritedByMe());
		database.update("TXMoments", values, "MasterUserId = ? and ID =? ", new String[] { userId + "", momentId });
	}

	/**
	 * Inserts a school row and does no existence check of its own; updateSchool is the in-place
	 * counterpart, and saveSchools calls this method once per school.
	 */
	public synchronized void saveSchool(TXSchool school, int userId) {
		ContentValues values = new ContentValues();
		values.put("SchoolId", school.schoolId);
		values.put("SchoolName", school.schoolName);
		values.put("SchoolDescription", school.schoolDesc);
		values.put("SchoolOwnerId", school.ownerId);
		values.put("SchoolAvatarId", school.avatarId);
		values.put("SchoolThumbnailId", school.thumbnailId);
		values.put("SchoolCreatedTime", school.createTime);
		values.put("SchoolModifiedTime", school.modifiedTime);
		values.put("SchoolOwnerName", school.ownerName);
		values.put("SchoolMembersCount", school.membersCount);
		values.put("isDefault", school.isDefault);
		values.put("allMessageNotification", school.allMessageNotification);
		values.put("roleType", school.roleType);
		values.put("MasterUserId", userId);
		values.put("Nickname", school.nickname);
		values.put("AllowMessageNotification", school.allowMessageNotification);
		values.put("CustomerName", school.customerName);
		database.insert("TXSchools", null, values);
	}

	/**
	 * Renames the user's own sent chat messages in one school by matching SenderId to the user id.
	 * Unlike most methods here, it runs without taking the instance lock.
	 */
	public void updateSenderName(String schoolId, String senderName, int userId) {
		ContentValues values = new ContentValues();
		values.put("SenderName", senderName);
		database.update("TXChatMessages", values, "MasterUserId = ? and SchoolId = ? and SenderId = ?", new String[] { userId + "", schoolId, userId + "" });
	}

	/**
	 * Runs the given SQL statements one by one in list order, without the instance lock and
	 * without starting a transaction of its own. A statement that throws ends the loop, and the
	 * statements that ran before it stay applied.
	 */
	public void execAll(ArrayList<String> sqls) {
		for (String sql : sqls) {
			database.execSQL(sql);
		}
	}

	/**
	 * Marks each message's TXNotification row as read by matching its messageId to ID, one update
	 * per message, reusing one ContentValues. A null list does nothing, and an empty list runs no
	 * update.
	 */
	public synchronized void markMessagesRead(List<TXMessage> messages, int userId, String schoolId) {
		if (messages != null) {
			ContentValues values = new ContentValues();
			values.put("IsRead", true);
			for (TXMessage m : messages) {
				database.update("TXNotification", values, "MasterUserId = ? and ID =? and SchoolId=?", new String[] { userId + "", m.messageId, schoolId });
			}
		}
	}

	/**
	 * Inserts the notification unless a match is already cached, and returns whether one was
	 * found, so true means nothing was written. The read flag is taken from the message itself
	 * rather than defaulting to unread.
	 */
	public synchronized boolean saveNotification(TXRecievedNotification msg, int userId, boolean groupable) {
		boolean exist = false;
		if (groupable) {
			// groupable notifications match an unread one with the same event, target and creator
			Cursor cursor = database.query("TXNotification", null, "EventType=? and TargetID=? and CreatorID=? and IsRead=0 and SchoolId =? and MasterUserId=?", new String[] { msg.getEventType(),
					msg.getTargetId(), msg.getCreatorId() + "", msg.getSchoolId(), userId + "" }, null, null, null);
			if (cursor.getCount() > 0) {
				exist = true;
			}
			cursor.close();
		} else {
			// Notifications that are not groupable are deduplicated by their ID alone, within the
			// user and school.
			Cursor cursor = database.query("TXNotification", null, "ID=? and MasterUserId=? and SchoolId =?", new String[] { msg.getId(), userId + "", msg.getSchoolId() }, null, null, null);
			if (cursor.getCount() > 0) {
				exist = true;
			}
			cursor.close();
		}
		if (!exist) {
			ContentValues values = new ContentValues();
			values.put("ID", msg.getId());
			values.put("Type", msg.getType());
			values.put("TargetID", msg.getTargetId());
			values.put("EventType", msg.getEventType());
			values.put("Content", msg.getContent());
			values.put("CreatorID", msg.getCreatorId());
			values.put("MasterUserId", userId);
			values.put("IsRead", msg.isRead());
			values.put("SchoolId", msg.getSchoolId());
			database.insert("TXNotification", null, values);
		}
		return exist;
	}

	/**
	 * Keeps the cached group in step with its follow flag. A followed group's row is updated in
	 * place, and not inserted if it is missing, while an unfollowed group's row is deleted.
	 * Returns the number of rows changed or removed.
	 */
	public synchronized int syncFollowedGroup(int userId, TXGroup group, String schoolId) {
		int res;
		if (group.isFollowedByMe()) {
			res = updateGroup(group, userId, schoolId);
		} else {
			res = database.delete("TXGroups", "MasterUserId = ? and GroupId=? and SchoolId = ?", new String[] { userId + "", group.getId() + "", schoolId });
		}
		return res;
	}

	/**
	 * Copies the group name into the chat session row whose SessionId equals the group id. For
	 * Type "1" groups it also decodes the Base64 detail JSON and, when there are photos, uses the
	 * first photo's avatar thumbnail as the session thumbnail; otherwise the thumbnail column is
	 * left as stored. Returns the number of session rows updated.
	 */
	public synchronized int updateSession(TXGroup group, int userId) {
		ContentValues values = new ContentValues();
		values.put("SessionName", group.getName());
		if (group.getGroupType().equals("1") == true) {
			TXDetail detail = CommonUtils.parseJson(CommonUtils.decodeBase64String(group.getDetailJson()), TXDetail.class);
			if (detail != null) {
				if (detail.getPhotos() != null && detail.getPhotos().size() > 0) {
					TXDetailPhoto photo = (TXDetailPhoto) detail.getPhotos().get(0);
					values.put("SessionThumbnailId", photo.getAvatarThumbnailId());
				}
			}
		}
		return database.update("TXChatSessions", values, "MasterUserId = ? and SessionId =? ", new String[] { userId + "", group.getId() + "" });
	}

	/**
	 * Deletes the user's moment by id and returns the count deleted; runs without the instance
	 * lock.
	 */
	public int deleteMoment(String momentId, int userId) {
		return database.delete("TXMoments", "MasterUserId = ? and ID=?", new String[] { userId + "", momentId });
	}

	/**
	 * Sorts oldest first, but the loop overwrites comment on every row, so the row left at the end
	 * is the newest one. For comments made at 10:00, 10:05 and 10:10, it returns the 10:10 one;
	 * returns null when there are none.
	 */
	public synchronized TXComment getLatestCommentByMoment(String momentId, int type, int userId) {
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and MomentId = ? and Type = ? order by CreateDate asc", new String[] { userId + "", momentId + "", type + "" },
				null, null, null);
		TXComment comment = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = commentFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comment;
	}

	/**
	 * Looks up the group by user, id and school whatever its Type, unlike getGroup, which sees
	 * only Type "1" rows.
	 */
	public synchronized TXGroup getGroupByKey(int userId, int groupId, String schoolId) {
		Cursor cursor = database.query("TXGroups", null, "MasterUserId = ? and GroupId=? and SchoolId = ? ", new String[] { userId + "", groupId + "", schoolId }, null, null, null);
		TXGroup group = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				group = new TXGroup();
				group.setCreatorId(cursor.getInt(cursor.getColumnIndex("CreatorId")));
				group.setDescription(cursor.getString(cursor.getColumnIndex("GroupDes")));
				group.setName(cursor.getString(cursor.getColumnIndex("GroupName")));
				group.setId(cursor.getInt(cursor.getColumnIndex("GroupId")));
				group.setNickName(cursor.getString(cursor.getColumnIndex("MasterNickName")));
				group.setNotificationPermission(cursor.getInt(cursor.getColumnIndex("NotificationEnabled")));
				group.setMemberCount(cursor.getInt(cursor.getColumnIndex("MemberCount")));
				group.setCity(cursor.getString(cursor.getColumnIndex("City")));
				group.setCommentsCount(cursor.getInt(cursor.getColumnIndex("CommentsCount")));
				group.setDetailJson(cursor.getString(cursor.getColumnIndex("Details")));
				group.setFollowerCount(cursor.getInt(cursor.getColumnIndex("FollowerCount")));
				group.setLikeCount(cursor.getInt(cursor.getColumnIndex("LikeCount")));
				group.setMemberRequestCount(cursor.getInt(cursor.getColumnIndex("AppliedCount")));
				group.setSchoolId(cursor.getString(cursor.getColumnIndex("SchoolId")));
				group.setSchool(cursor.getString(cursor.getColumnIndex("School")));
				group.setSocialGroupType(cursor.getString(cursor.getColumnIndex("SocialGroupType")));
				group.setJoined(cursor.getInt(cursor.getColumnIndex("IsJoined")));
				group.setLikedByMe(cursor.getString(cursor.getColumnIndex("IsLiked")));
				group.setFollwedByMe(cursor.getInt(cursor.getColumnIndex("IsFollowed")));
				group.setCreatorName(cursor.getString(cursor.getColumnIndex("CreatorName")));
				group.setGroupType(cursor.getString(cursor.getColumnIndex("Type")));
				group.setState(cursor.getInt(cursor.getColumnIndex("State")));
				String lastMomentId = cursor.getString(cursor.getColumnIndex("LastMomentId"));
				if (lastMomentId != null && !"".equals(lastMomentId)) {
					group.setLastMoment(getMoment(lastMomentId, userId));
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		return group;
	}

	/**
	 * Returns every cached moment of the group for the user, in any state, newest first.
	 */
	public synchronized List<TXMoment> getMomentsByGroup(int groupId, int userId) {
		Cursor cursor = database.query("TXMoments", null, "GroupId=? and MasterUserId=? order by CreateMomentDate DESC", new String[] { groupId + "", userId + "" }, null, null, null);
		List<TXMoment> moments = new ArrayList<TXMoment>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				moments.add(momentFromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return moments;
	}

	/**
	 * Returns comments of one Type across the whole group, newest first, whatever moment or
	 * activity they belong to.
	 */
	public synchronized List<TXComment> getCommentsByGroup(int groupId, int type, int userId) {
		List<TXComment> comments = new ArrayList<TXComment>();
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and GroupId = ? and Type = ? order by CreateDate desc", new String[] { userId + "", groupId + "", type + "" },
				null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXComment comment = commentFromCursor(cursor);
				comments.add(comment);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comments;
	}

	/**
	 * Pages through the school's notifications, highest IndexID first. In the LIMIT a, b form, a
	 * is the offset and b the row count, so start 20 with pageSize 10 returns the 21st to 30th
	 * rows. The int arguments are written into the SQL text, while schoolId is bound as an
	 * argument.
	 */
	public synchronized List<TXRecievedNotification> getNotifications(int userId, int start, int pageSize, String schoolId) {
		String sql = "select * from TXNotification where MasterUserId = " + userId + " and SchoolId = ?" + " order by IndexID desc Limit " + start + " , " + pageSize;
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(schoolId) });
		List<TXRecievedNotification> notifications = new ArrayList<TXRecievedNotification>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXRecievedNotification notification = new TXRecievedNotification();
				notification.setContent(cursor.getString(cursor.getColumnIndex("Content")));
				notification.setCreatorId(cursor.getInt(cursor.getColumnIndex("CreatorID")));
				notification.setEventType(cursor.getString(cursor.getColumnIndex("EventType")));
				notification.setId(cursor.getString(cursor.getColumnIndex("ID")));
				notification.setRead(cursor.getInt(cursor.getColumnIndex("IsRead")) != 0 ? true : false);
				notification.setTargetId(cursor.getString(cursor.getColumnIndex("TargetID")));
				notification.setType(cursor.getInt(cursor.getColumnIndex("Type")));
				// IndexID is the value markNotificationsRead compares against, so the largest
				// IndexID on a page marks that whole page read.
				notification.setIndexId(cursor.getInt(cursor.getColumnIndex("IndexID")));
				notifications.add(notification);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return notifications;
	}

	/**
	 * Returns the school's Type "1" groups that the user has joined (IsJoined 1), in database
	 * order, since no sort clause is given.
	 */
	public synchronized List<TXGroup> getJoinedGroups(int userId, String schoolId) {
		List<TXGroup> groups = new ArrayList<TXGroup>();
		Cursor cursor = database.query("TXGroups", null, "MasterUserId = ? and Type = ? and IsJoined =?  and SchoolId = ?", new String[] { userId + "", "1", "1", schoolId }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXGroup group = groupFromCursor(cursor, userId);
				groups.add(group);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return groups;
	}

	/**
	 * Moves each of the user's moments in state 1 to state 3, across every group.
	 */
	public synchronized void markMomentsExpired(int userId) {
		ContentValues values = new ContentValues();
		values.put("state", 3);
		database.update("TXMoments", values, "MasterUserId=? and state = 1", new String[] { userId + "" });
	}

	/**
	 * Deletes the group's activities whose SendState is in the given list, which is built by
	 * joinValues in the same way as in getActivities.
	 */
	public synchronized void deleteActivities(int groupId, int userId, String schoolId, Integer... states) {
		String stateStr = joinValues(states);
		database.delete("TXActivities", "MasterUserId = ? and GroupId = ? and SchoolId = ? and SendState in (" + stateStr + ")", new String[] { userId + "", groupId + "", schoolId });
	}

	/**
	 * Rewrites every stored column of the activity row matched by user and id, with the same
	 * conversions as the insert branch of saveActivity. A null activity is ignored, and a missing
	 * row is not created.
	 */
	public synchronized void updateActivity(TXActivity activity, int userId) {
		if (activity != null) {
			ContentValues values = new ContentValues();
			values.put("AccessLevel", activity.getAccessLevel());
			values.put("CommentsCount", activity.getCommentCount());
			values.put("CreatorId", activity.getCreatorId());
			values.put("CreatorName", activity.getCreatorName());
			values.put("Description", activity.getDescription());
			values.put("Attachments", activity.getAttachments());
			values.put("GroupID", activity.getGroupId());
			values.put("GroupName", activity.getGroupName());
			values.put("ID", activity.getId());
			values.put("LikeCount", activity.getLikeCount());
			values.put("MemberCount", activity.getMemberCount());
			values.put("MemberRequestCount", activity.getMemberRequestCount());
			values.put("Name", activity.getName());
			values.put("Score", activity.getScore());
			values.put("ScoreCount", activity.getScoreCount());
			values.put("Status", activity.getStatus());
			values.put("IsSynced", true);
			values.put("MasterUserId", userId);
			values.put("StartTime", parseDate(activity.getStartTime()));
			values.put("EndTime", parseDate(activity.getEndTime()));
			values.put("CreateTime", parseDate(activity.getCreateTime()));
			values.put("RegisterStartTime", parseDate(activity.getRegisterStartTime()));
			values.put("RegisterEndTime", parseDate(activity.getRegisterEndTime()));
			values.put("MemberCountLimit", activity.getMemberCountLimit());
			values.put("SchoolId", activity.getSchoolId());
			values.put("Place", activity.getActivityPlace());
			values.put("SponsorId", activity.getSponsorId());
			values.put("PaymentType", activity.getPaymentType());
			values.put("Audit", activity.getAudit());
			values.put("TotalCoins", activity.getTotalCoins());
			values.put("ModifyTime", activity.getModifyTime());
			values.put("PredictCoins", activity.getPredictCoins());
			values.put("Joined", activity.getJoined());
			values.put("LikedByMe", activity.getLikedByMe());
			values.put("FavoritedByMe", activity.getFavoritedByMe());
			values.put("SponsorName", activity.getSponsorName());
			values.put("SendState", activity.getSendState());
			values.put("CrowdfundingStatus", activity.getCrowdfundingStatus());
			database.update("TXActivities", values, "MasterUserId = ? and ID = ? ", new String[] { userId + "", activity.getId() });
		}
	}

	/**
	 * Inserts a full moment row and does no existence check of its own; saveMoment and saveGroup
	 * probe first. Topics is stored as Gson JSON and the creation date as GMT text, which are the
	 * two forms momentFromCursor reads back.
	 */
	public synchronized void insertMoment(TXMoment moment, int userId) {
		ContentValues values = new ContentValues();
		values.put("MasterUserId", userId);
		values.put("UserId", moment.getUserId());
		values.put("ID", moment.getMomentIdText());
		values.put("UserName", moment.getNickName());
		values.put("GroupId", moment.getGroupId());
		values.put("LikeCount", moment.getLikesNumber());
		values.put("LikedByMe", moment.getLikedByMe());
		values.put("state", moment.getState());
		values.put("avatarThumbnailId", moment.getAvatarThumbnailId());
		values.put("avatarId", moment.getAvatarId());
		values.put("isSynced", moment.isSynced() ? 1 : 0);
		values.put("RepliedCount", moment.getCommentsNumber());
		values.put("GroupName", moment.getGroupName());
		values.put("Content", moment.getMomentTextBase64());
		values.put("OriginalImages", moment.getOriginalImageUuids());
		values.put("ThumbnailImages", moment.getThumbnailImageUuids());
		values.put("Attachments", moment.getAttachments());
		values.put("FavoritedByMe", moment.getFavoritedByMe());
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		values.put("Topics", gson.toJson(moment.getTopics()));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		values.put("CreateMomentDate", sdf.format(moment.getCreateMomentDate()));
		database.insert("TXMoments", null, values);
	}

	/**
	 * Rewrites every column except SchoolId on the user's row for school.schoolId; if there is no
	 * such row, nothing is inserted. It does not take the instance lock itself, though
	 * replaceSchool calls it while holding that lock.
	 */
	public void updateSchool(TXSchool school, int userId) {
		ContentValues values = new ContentValues();
		values.put("SchoolName", school.schoolName);
		values.put("SchoolDescription", school.schoolDesc);
		values.put("SchoolOwnerId", school.ownerId);
		values.put("SchoolAvatarId", school.avatarId);
		values.put("SchoolThumbnailId", school.thumbnailId);
		values.put("SchoolCreatedTime", school.createTime);
		values.put("SchoolModifiedTime", school.modifiedTime);
		values.put("SchoolOwnerName", school.ownerName);
		values.put("SchoolMembersCount", school.membersCount);
		values.put("isDefault", school.isDefault);
		values.put("allMessageNotification", school.allMessageNotification);
		values.put("roleType", school.roleType);
		values.put("MasterUserId", userId);
		values.put("Nickname", school.nickname);
		values.put("AllowMessageNotification", school.allowMessageNotification);
		values.put("CustomerName", school.customerName);
		database.update("TXSchools", values, "MasterUserId = ? and SchoolId = ? ", new String[] { userId + "", school.schoolId });
	}

	/**
	 * Changes the nickname only in an existing user-to-school mapping; saveSchoolMapping also
	 * inserts the mapping when it is missing.
	 */
	public synchronized void updateSchoolNickName(String schoolId, int userId, String nickname) {
		ContentValues values = new ContentValues();
		values.put("SchoolNickName", nickname);
		database.update("TXUserSchoolMapping", values, "  UserId = ? and SchoolId = ?", new String[] { userId + "", schoolId });
	}

	/**
	 * Deletes the group's row for this user and school by id alone, whatever its Type, and returns
	 * the count deleted.
	 */
	public synchronized int deleteGroupById(int userId, int groupId, String schoolId) {
		return database.delete("TXGroups", "MasterUserId = ? and GroupId=? and SchoolId = ?", new String[] { userId + "", groupId + "", schoolId });
	}

	/**
	 * Finds a comment by CommentID. If duplicate rows exist, the loop keeps the last one in
	 * newest-first order, which is the oldest.
	 */
	public synchronized TXComment getCommentById(String commentId, int userId) {
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and CommentID = ? order by CreateDate desc", new String[] { userId + "", commentId + "" }, null, null, null);
		TXComment comment = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = commentFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comment;
	}

	/**
	 * The limit 0,1 inside the selection returns at most one row, the newest by CreateMomentDate,
	 * so the loop runs once at most.
	 */
	public synchronized TXMoment getLatestMoment(int groupId, int userId) {
		Cursor cursor = database.query("TXMoments", null, "GroupId=? and MasterUserId=? order by CreateMomentDate DESC limit 0,1", new String[] { groupId + "", userId + "" }, null, null, null);
		TXMoment moment = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				moment = momentFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return moment;
	}

	/**
	 * Collects every comment of the user with IsSynced 0, across all moments, activities and
	 * groups, in no set order.
	 */
	public synchronized List<TXComment> getUnsyncedComments(int userId) {
		List<TXComment> comments = new ArrayList<TXComment>();
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and IsSynced = 0", new String[] { userId + "" }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comments.add(commentFromCursor(cursor));
				cursor.moveToNext();
			}
		}

		cursor.close();
		return comments;
	}

	/**
	 * Returns the school's Type "1" groups that the user follows (IsFollowed 1), in database
	 * order.
	 */
	public synchronized List<TXGroup> getFollowedGroups(int userId, String schoolId) {
		List<TXGroup> groups = new ArrayList<TXGroup>();
		Cursor cursor = database.query("TXGroups", null, "MasterUserId = ? and Type = ? and IsFollowed = ? and SchoolId = ?", new String[] { userId + "", "1", "1", schoolId }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXGroup group = groupFromCursor(cursor, userId);
				groups.add(group);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return groups;
	}

	/**
	 * Returns comments of one Type for the activity, newest first, keyed on ActivityId rather than
	 * MomentId.
	 */
	public synchronized List<TXComment> getCommentsByActivity(String activityId, int type, int userId) {
		List<TXComment> comments = new ArrayList<TXComment>();
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and ActivityId = ? and Type = ? order by CreateDate desc", new String[] { userId + "", activityId + "", type + "" },
				null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXComment comment = commentFromCursor(cursor);
				comments.add(comment);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comments;
	}

	/**
	 * Empties eleven tables for every user and school, because no where clause is given. Each
	 * delete is a separate statement, and no transaction is begun here.
	 */
	public synchronized void clearAll() {
		database.delete("TXActivities", null, null);
		database.delete("TXChatSessions", null, null);
		database.delete("TXComments", null, null);
		database.delete("TXFavorites", null, null);
		database.delete("TXGroups", null, null);
		database.delete("TXChatMessages", null, null);
		database.delete("TXMoments", null, null);
		database.delete("TXNotification", null, null);
		database.delete("TXSchools", null, null);
		database.delete("TXUserSchoolMapping", null, null);
		database.delete("TXUsersProfile", null, null);
	}

	/**
	 * Refreshes the favorite copy of an activity. Rows with ContentType "3" and this activity id
	 * get their Content replaced by the activity serialized to JSON and then Base64 encoded. A
	 * null activity, or one that is not a favorite, changes nothing.
	 */
	public synchronized void updateActivityState(TXActivity activity, int userId) {
		if (activity != null) {
			ContentValues values = new ContentValues();
			values.put("Content", CommonUtils.encodeBase64String(CommonUtils.toJson(activity)));
			database.update("TXFavorites", values, "ContentType = ? and ContentID =? and MasterUserId=?", new String[] { "3", activity.getId() + "", userId + "" });
		}
	}

	/**
	 * Same as updateActivityState, but for rows with ContentType "1" keyed on the moment id. A
	 * null moment is ignored.
	 */
	public synchronized void updateMomentState(TXMoment moment, int userId) {
		if (moment != null) {
			ContentValues values = new ContentValues();
			values.put("Content", CommonUtils.encodeBase64String(CommonUtils.toJson(moment)));
			database.update("TXFavorites", values, "ContentType = ? and ContentID =? and MasterUserId=?", new String[] { "1", moment.getMomentIdText() + "", userId + ""});
		}
	}

	/**
	 * Upserts the user-to-school mapping. An existing row has its nickname replaced, null
	 * included; otherwise a row holding user, school and nickname is inserted.
	 */
	public synchronized void saveSchoolMapping(String schoolId, int userId, String nickname) {
		Cursor cursor = database.query("TXUserSchoolMapping", null, "UserId = ? and SchoolId = ?", new String[] { userId + "", schoolId }, null, null, null);
		if (cursor.getCount() > 0) {
			ContentValues values = new ContentValues();
			values.put("SchoolNickName", nickname);
			database.update("TXUserSchoolMapping", values, "  UserId = ? and SchoolId = ?", new String[] { userId + "", schoolId });
		} else {
			ContentValues values = new ContentValues();
			values.put("UserId", userId);
			values.put("SchoolId", schoolId);
			values.put("SchoolNickName", nickname);
			database.insert("TXUserSchoolMapping", null, values);
		}
		cursor.close();
	}

	/**
	 * Deletes the user's Type "1" groups in the school and returns the count deleted; syncGroups
	 * runs it before saving the new list.
	 */
	public synchronized long deleteGroupsBySchool(int userId, String schoolId) {
		long res = database.delete("TXGroups", "MasterUserId = ? and Type=? and SchoolId = ? ", new String[] { userId + "", "1", schoolId });
		return res;
	}

	/**
	 * Returns one comment of the group, with no Type filter and no ordering, taking the last row
	 * the query yields; returns null when there are none. The group id is passed as text.
	 */
	public synchronized TXComment getCommentByGroup(String groupId, int userId) {
		Cursor cursor = database.query("TXComments", null, "MasterUserId = ? and GroupId = ?", new String[] { userId + "", groupId + "" }, null, null, null);
		TXComment comment = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				comment = commentFromCursor(cursor);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return comment;
	}

	/**
	 * Returns the user's favorites newest first by CreatedTime, with the content left as the
	 * stored Base64 text.
	 */
	public synchronized List<TXFavorite> getFavorites(int userId) {
		List<TXFavorite> favorites = new ArrayList<TXFavorite>();
		Cursor cursor = database.query("TXFavorites", null, "MasterUserId=? order by CreatedTime desc", new String[] { userId + "" }, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXFavorite favorite = new TXFavorite();
				favorite.setContentId(cursor.getString(cursor.getColumnIndex("ContentID")));
				favorite.setFavoriteId(cursor.getString(cursor.getColumnIndex("FavoriteID")));
				favorite.setFavoriteTextBase64(cursor.getString(cursor.getColumnIndex("Content")));
				favorite.setFavoriteType(cursor.getInt(cursor.getColumnIndex("ContentType")));
				favorites.add(favorite);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return favorites;
	}

	/**
	 * Works like getActivities but with no SendState filter, so activities in every send state are
	 * returned.
	 */
	public synchronized List<TXActivity> getActivitiesByGroup(int groupId, int userId, String schoolId) {
		List<TXActivity> activities = new ArrayList<TXActivity>();
		Cursor cursor = database.query("TXActivities", null, "MasterUserId = ? and GroupId = ? and SchoolId = ? order by CreateTime desc", new String[] { userId + "", groupId + "", schoolId }, null,
				null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXActivity activity = activityFromCursor(cursor);
				activities.add(activity);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return activities;
	}

	/**
	 * Deletes the user's comment by id and returns the number of rows removed.
	 */
	public synchronized int deleteComment(String commentId, int userId) {
		return database.delete("TXComments", "MasterUserId = ? and CommentId=?", new String[] { userId + "", commentId });
	}

	/**
	 * Returns every school cached for the user, each filled by readSchool; the list is empty when
	 * there are none.
	 */
	public synchronized List<TXSchool> getSchools(int userId) {
		Cursor cursor = database.query("TXSchools", null, "MasterUserId=?", new String[] { userId + "" }, null, null, null);
		List<TXSchool> schools = new ArrayList<TXSchool>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TXSchool school = new TXSchool();
				readSchool(school, cursor);
				schools.add(school);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return schools;
	}

	/**
	 * Counts unread notifications of the user in one school. count(*) yields exactly one row, so
	 * the loop assigns once.
	 */
	public synchronized int countUnread(int userId, String schoolId) {
		String sql = "select count(*) from TXNotification where IsRead= 0 and MasterUserId = " + userId + " and SchoolId = ?";
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(schoolId) });
		int count = 0;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				count = cursor.getInt(0);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return count;
	}

	/**
	 * A null favoriteId deletes all of the user's favorites, which is how saveFavorites clears
	 * before it reinserts.
	 */
	public synchronized void deleteFavorite(String favoriteId, int userId) {
		if (favoriteId == null) {
			database.delete("TXFavorites", "MasterUserId = ?", new String[] { userId + "" });
		} else {
			database.delete("TXFavorites", "MasterUserId = ? and FavoriteID=?", new String[] { userId + "", favoriteId });
		}
	}

	/**
	 * Sets isDefault to 0 on all of the user's cached schools, without taking the instance lock.
	 */
	public void clearDefaultSchool(int userId) {
		ContentValues values = new ContentValues();
		values.put("isDefault", 0);
		database.update("TXSchools", values, "MasterUserId = ?", new String[] { userId + "" });
	}

	/**
	 * Counts unread notifications in the user's other cached schools. The subquery picks the
	 * user's SchoolIds in TXSchools other than the given one, so a notification whose school has
	 * no TXSchools row is not counted.
	 */
	public synchronized int countUnreadOtherSchools(int userId, String schoolId) {
		String sql = "select count(*) from TXNotification where IsRead= 0 and MasterUserId = " + userId + " and SchoolId in (select SchoolId from TXSchools where MasterUserId = " + userId
				+ " and SchoolId <> ?)";
		Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(schoolId) });
		int count = 0;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				count = cursor.getInt(0);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return count;
	}

	/**
	 * Returns a TXSchool even when no row matches. In that case it is a freshly constructed,
	 * unfilled object rather than null, so a null check cannot detect a missing school.
	 */
	public synchronized TXSchool getSchool(String schoolId, int userId) {
		Cursor cursor = database.query("TXSchools", null, "SchoolId=? and MasterUserId=?", new String[] { schoolId, userId + "" }, null, null, null);
		TXSchool school = new TXSchool();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			readSchool(school, cursor);
		}
		cursor.close();
		return school;
	}

	/**
	 * Deletes every school row cached for the user.
	 */
	public synchronized void deleteSchools(int userId) {
		database.delete("TXSchools", "MasterUserId = ?", new String[] { userId + "" });
	}

	/**
	 * Deletes one school row for the user.
	 */
	public synchronized void deleteSchool(String schoolId, int userId) {
		database.delete("TXSchools", "SchoolId=? and MasterUserId=?", new String[] { schoolId, userId + "" });
	}

	/**
	 * A null schoolId removes all of the user's school mappings; otherwise only the mapping to
	 * that school is removed.
	 */
	public synchronized void deleteSchoolMappings(String schoolId, int userId) {
		if (schoolId == null) {
			database.delete("TXUserSchoolMapping", "UserId=?", new String[] { userId + "" });
		} else {
			database.delete("TXUserSchoolMapping", "UserId=? and SchoolId=?", new String[] { userId + "", schoolId });
		}
	}

	/**
	 * Calls saveSchool for each school in list order, all under one hold of the instance lock,
	 * with no existence checks.
	 */
	public synchronized void saveSchools(List<TXSchool> schools, int userId) {
		for (TXSchool school : schools) {
			saveSchool(school, userId);
		}
	}

	/**
	 * Upserts each moment through saveMoment, all under one hold of the instance lock.
	 */
	public synchronized void saveMoments(List<TXMoment> moments, int userId) {
		for (TXMoment moment : moments) {
			saveMoment(moment, userId);
		}
	}

	/**
	 * Replaces every cached favorite of this user with the given list. A null list only clears.
	 */
	public synchronized void saveFavorites(List<TXFavorite> favorites, int userId) {
		deleteFavorite(null, userId);
		if (favorites != null) {
			for (TXFavorite favorite : favorites) {
				insertFavorite(favorite, userId);
			}
		}
	}

	/**
	 * Replaces the cached Type "1" groups of the school with the given list.
	 */
	public synchronized void syncGroups(List<TXGroup> groups, int userId, String schoolId) {
		// Only Type "1" rows of the school are cleared first, and then saveGroup updates or
		// inserts each incoming group.
		deleteGroupsBySchool(userId, schoolId);
		for (TXGroup group : groups) {
			saveGroup(group, userId);
		}
	}

	/**
	 * Replaces the group's sent activities with the server list. Activities still sending or
	 * failed locally (SendState 1 or 3) are kept.
	 */
	public synchronized void syncActivities(List<TXActivity> activities, int groupId, String schoolId, int userId) {
		// Only rows already marked STATE_SUCCESS are removed for this group and school.
		deleteActivities(groupId, userId, schoolId, TXActivity.STATE_SUCCESS);
		for (TXActivity activity : activities) {
			// Each incoming activity is marked STATE_SUCCESS before saving, so the next sync
			// deletes it again. saveActivity probes by user and id in any school, so an existing
			// row with the same id is updated rather than duplicated.
			activity.setSendState(TXActivity.STATE_SUCCESS);
			saveActivity(activity, userId);
		}
	}

	/**
	 * Makes the school the user's only default one: the flag is cleared on every cached school,
	 * then the school's row is rewritten from the object.
	 */
	public synchronized void replaceSchool(TXSchool school, int userId) {
		// The clear must run first, because updateSchool then writes school.isDefault for this one
		// school; in the reverse order the clear would overwrite that flag.
		clearDefaultSchool(userId);
		updateSchool(school, userId);
	}

	/**
	 * Maps the user to each school it has joined, with its nickname there when the user carries
	 * one.
	 */
	public synchronized void saveUserSchools(TXUser user) {
		String[] schoolIds = user.getSchoolIds();
		if (schoolIds != null) {
			Map<String, String> nicknames = user.getSchoolNicknames();
			for (String schoolId : schoolIds) {
				// When the user has no nickname map, null is passed, and saveSchoolMapping stores
				// it in place of any earlier nickname.
				saveSchoolMapping(schoolId, user.getId(), nicknames == null ? null : nicknames.get(schoolId));
			}
		}
	}
}
