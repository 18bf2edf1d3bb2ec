/*
 * Stores and reads the chat app's local records through the database handle inherited from
 * DatabaseManager: chat sessions, chat messages, transfer files, groups, user profiles and
 * schools. Most rows are scoped by a master user id, and many also by a school id. Writes mostly
 * query first and then insert or update, while reads copy each cursor row column by column into
 * model objects. Sessions and messages are linked by the session row's IndexId, which messages
 * store as SessionIndexID, so insertSessionRecord loads indexID back onto the session for later
 * message saves. Several reset methods move status columns from one fixed number to another.
 */
package com.cyvitec.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvitec.common.CommonUtils;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.List;

public class ChatStore extends DatabaseManager {
	/**
	 * Pattern used by formatUuidTime for both the formatted and the fallback time.
	 */
	String dateFormat = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Passes context straight to DatabaseManager. Besides dateFormat this class keeps no state of
	 * its own, and every method works directly on the inherited database field.
	 */
	public ChatStore(Context context) {
		super(context);
	}

	/**
	 * Joins with "," and no escaping. null or an empty array gives "", and {"a","b"} gives "a,b".
	 * A value that itself holds a comma comes back as two values when split by splitByComma.
	 * A null element is written as the text "null".
	 */
	private String joinWithComma(String[] strings) {
		if (strings == null)
			return "";
		int length = strings.length;
		String result = "";
		for (int i = 0; i < length; i++) {
			if (i == length - 1) {
				result += strings[i];
			} else {
				result += strings[i] + ",";
			}
		}
		return result;
	}

	/**
	 * Reverses joinWithComma for the SchoolIds column. It returns null rather than an empty array
	 * when CommonUtils.isEmpty accepts the text, so a user saved with an empty array comes back
	 * with null school ids. String.split drops trailing empty strings, so "a,b," gives {"a","b"}.
	 */
	private String[] splitByComma(String string) {
		if (!CommonUtils.isEmpty(string)) {
			return string.split(",");
		}
		return null;
	}

	/**
	 * Sums NewMessageNumber over all of the user's sessions in one scope, across every school
	 * because SchoolId is not tested. An aggregate query returns a single row even when no session
	 * matches. In that case SUM yields NULL in that row and the result comes from getInt reading
	 * it.
	 */
	public int countUnreadMessages(int scopeType, int masterUserId) {
		String query = "select sum(NewMessageNumber) from TXChatSessions where MasterUserId = "
				+ masterUserId + " and ScopeType = " + scopeType;
		Cursor mCursor = database.rawQuery(query, null);
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			int result = mCursor.getInt(0);
			mCursor.close();
			return result;
		}
		mCursor.close();
		return 0;
	}

	/**
	 * Finds the IndexId of the one session matching all four keys; that IndexId is the value
	 * messages store as SessionIndexID. Returns -1 when nothing matches, and with several matches
	 * it uses the first row's IndexId. The int keys go in as text bind arguments, as they do
	 * throughout this class.
	 */
	public int findSessionIndex(int sessionID, int masterUserId, int scopeType,
			String schoolId) {
		Cursor mCursor = database.query(
				"TXChatSessions",
				null,
				"SessionId = ? and MasterUserId = ? and ScopeType = ? and SchoolId = ?",
				new String[] { sessionID + "", masterUserId + "",
						scopeType + "", schoolId }, null, null, null);
		int index = -1;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			index = mCursor
					.getInt(mCursor
							.getColumnIndex("IndexId"));
		}
		mCursor.close();
		return index;
	}

	/**
	 * Checks that the session exists first, so a missing session returns -1 instead of update's 0.
	 * Otherwise insertId holds the number of rows updated. The match uses only SessionId and
	 * MasterUserId, so the name changes in every scope and school that share the id.
	 */
	public long updateSessionName(int sessionID, int masterUserId,
			String sessionName) {
		long insertId = -1;
		Cursor mCursor = database.query(
				"TXChatSessions",
				null,
				"SessionId = ? and MasterUserId = ?",
				new String[] { sessionID + "", masterUserId + "" }, null, null,
				null);
		if (mCursor.getCount() > 0) {
			ContentValues values = new ContentValues();
			values.put("SessionName", sessionName);
			insertId = database.update("TXChatSessions", values,
					"SessionId = ? and MasterUserId = ?",
					new String[] { sessionID + "", masterUserId + "" });
		}
		mCursor.close();
		return insertId;
	}

	/**
	 * Sets the resource and process state on every row whose MessageId equals messageID, with no
	 * user or school filter, and returns the number of rows changed.
	 */
	public long updateMessageResource(int processStatus, String resourceUUID,
			String messageID) {
		ContentValues values = new ContentValues();
		values.put("ResourceUUID", resourceUUID);
		values.put("ProcessStatus", processStatus);
		return database.update("TXChatMessages", values,
				"MessageId = ?",
				new String[] { messageID });
	}

	/**
	 * Inserts the file unless the same school already has a row for it, matched by FileUUID when
	 * the uuid is non-empty and otherwise by FileLocalPath. On a match nothing is written: the
	 * stored values are copied back into file and -1 is returned. Callers can therefore tell a new
	 * row from an existing one by the return value. After an insert the result is the row id from
	 * insert, which is also -1 if the insert fails.
	 */
	public long insertFile(TXFiles file, int masterUserId, String schoolId) {
		Cursor mCursor;
		long fileID = -1;
		if (file.uuid != null && !file.uuid.equals("")) {
			mCursor = database.query("TXFiles", null,
					"FileUUID = ? and SchoolId = ?",
					new String[] { file.uuid, schoolId }, null, null,
					null);
		} else {
			// localPath + "" binds a null path as the text "null" rather than as a null argument.
			mCursor = database.query(
					"TXFiles",
					null,
					"FileLocalPath = ? and SchoolId = ?",
					new String[] { file.localPath + "", schoolId }, null,
					null, null);
		}
		if (mCursor.getCount() <= 0) {
			ContentValues values = new ContentValues();
			values.put("FileID", file.id);
			values.put("FileLocalPath", file.localPath);
			values.put("CreatedTime",
					file.createTimeLong);
			values.put("FileUUID", file.uuid);
			values.put("FileSize", file.length);
			values.put("Status", file.status);
			values.put("FileName", file.name);

			values.put("FileType", file.typei);
			values.put("DownloadSize",
					file.downloadSize);
			values.put("SchoolId", schoolId);

			// fileID here receives SQLite's row id, not the FileID column, which is filled from
			// file.id.
			fileID = database.insert("TXFiles", null, values);
		} else {
			mCursor.moveToFirst();
			// Overwrites the caller's object with the stored values, including id, uuid and
			// localPath, so any differing values the caller passed in are replaced by the stored
			// ones.
			file.id = mCursor.getString(mCursor
					.getColumnIndex("FileID"));
			file.uuid = mCursor.getString(mCursor
					.getColumnIndex("FileUUID"));
			file.createTimeLong = mCursor.getLong(mCursor
					.getColumnIndex("CreatedTime"));
			file.length = mCursor.getInt(mCursor
					.getColumnIndex("FileSize"));
			file.name = mCursor.getString(mCursor
					.getColumnIndex("FileName"));
			file.localPath = mCursor.getString(mCursor
					.getColumnIndex("FileLocalPath"));
			file.typei = mCursor.getInt(mCursor
					.getColumnIndex("FileType"));
			file.status = mCursor.getInt(mCursor
					.getColumnIndex("Status"));
			file.downloadSize = mCursor.getLong(mCursor
					.getColumnIndex("DownloadSize"));
			file.isFolder = false;
		}
		mCursor.close();
		return fileID;
	}

	/**
	 * Replaces rather than updates. Any row with the same MessageId, MasterUserId and SchoolId is
	 * deleted, and then a fresh row is inserted, so a re-saved message gets a new row id. That id
	 * is written into the message through setMessageNo and returned. If the insert fails, the
	 * delete has already happened and MessageNo becomes -1.
	 */
	public long saveMessage(TXRecievedMessage message, int masterUserId) {
		database.delete("TXChatMessages",
				"MessageId = ? and MasterUserId=? and SchoolId = ?",
				new String[] { message.getMessageIDText() + "",
						masterUserId + "", message.getSchoolId() });
		ContentValues values = new ContentValues();
		values.put("MessageContent",
				message.getMessageContent());
		values.put("MessageDate",
				message.getMessageDate());
		values.put("SendStatus",
				message.getSendState());

		values.put("ResourceUUID",
				message.getResourceUUID());
		values.put("ProcessStatus",
				message.getProcessStatus());
		values.put("MessageId",
				message.getMessageIDText());
		values.put("MessageType", message.getType());
		values.put("SenderName",
				message.getSenderName());
		// SessionIndexID must be the session's IndexId, as set by insertSessionRecord through
		// findSessionIndex. With any other value the message is not returned by getMessages or
		// removed by removeMessages for that session.
		values.put("SessionIndexID",
				message.getSessionIndexID());
		values.put("SenderId",
				message.getSenderID());
		values.put("MasterUserId", masterUserId);
		values.put("SchoolId",
				message.getSchoolId());
		long insertId = database.insert("TXChatMessages", null,
				values);
		message.setMessageNo(insertId);
		return insertId;
	}

	/**
	 * Upserts a session keyed by SessionId, MasterUserId, ScopeType and SchoolId. For an existing
	 * row, the incoming historyMessageCount is added to the stored unread count: a stored 3 plus
	 * an incoming 2 writes NewMessageNumber 5 and also sets 5 back on the session. Returns the
	 * updated row count, the new row id, or -1 for a null session. On both paths it ends by
	 * loading IndexId into session.indexID.
	 */
	public long insertSessionRecord(TXSession session, int masterUserId,
			String schoolId) {
		long insertId = -1;
		if (session != null) {
			Cursor mCursor = database
					.query("TXChatSessions",
							null,
							"SessionId = ? and MasterUserId = ? and ScopeType = ? and SchoolId=?",
							new String[] {
									session.getId() + "",
									masterUserId + "",
									session.getScopeType() + "", schoolId },
							null, null, null);
			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				int newMCount = mCursor
						.getInt(mCursor
								.getColumnIndex("NewMessageNumber"));
				// The cast truncates the count to int before it is added to the stored value.
				newMCount += (int) session.getHistoryMessageCount();
				session.setHistoryMessageCount(newMCount);

				// The update leaves SessionName, SessionType, ScopeType and SchoolId as stored,
				// and changes only the last-message fields, the unread count and the thumbnail.
				ContentValues values = new ContentValues();
				values.put(
						"LastMessageId",
						session.getLastMessageId());
				values.put(
						"LastMessageDegest",
						session.getLastMessageDegest());
				values.put("NewMessageNumber",
						newMCount);
				values.put(
						"LastMessageSenderName",
						session.lastMessageSenderName);
				values.put("LastMessageSenderId",
						session.lastMessageSenderId);
				values.put("LastMessageDate",
						session.lastMessageDate);
				values.put("LastMessageType",
						session.lastMessageType);
				values.put(
						"SessionThumbnailId",
						session.getSessionThumbnailId());
				insertId = database
						.update("TXChatSessions",
								values,
								"SessionId = ? and MasterUserId = ? and ScopeType = ? and SchoolId=?",
								new String[] {
										session.getId() + "",
										masterUserId + "",
										session.getScopeType() + "", schoolId });
			} else {
				ContentValues values = new ContentValues();
				// A negative session id gets SessionType 2 and any other id gets 1. This column is
				// written only on insert.
				if (session.getId() < 0) {
					values.put("SessionType",
							2);
				} else {
					values.put("SessionType",
							1);
				}
				values.put("MasterUserId",
						masterUserId);
				values.put("SessionId", session.getId());
				values.put("SessionName",
						session.getName());
				values.put("ScopeType",
						session.getScopeType());
				values.put("LastMessageId",
						session.getLastMessageId());
				values.put("LastMessageDegest",
						session.getLastMessageDegest());
				values.put("NewMessageNumber",
						(int) session.getHistoryMessageCount());

				values.put(
						"LastMessageSenderName",
						session.lastMessageSenderName);
				values.put("LastMessageSenderId",
						session.lastMessageSenderId);
				values.put("LastMessageDate",
						session.lastMessageDate);
				values.put("LastMessageType",
						session.lastMessageType);

				values.put("SessionThumbnailId",
						session.getSessionThumbnailId());
				values.put("SchoolId", schoolId);

				insertId = database.insert("TXChatSessions", null,
						values);
			}
			mCursor.close();
			// Runs after the insert or update, so it reads the IndexId of the row just written. It
			// is -1 if the insert failed.
			session.indexID = findSessionIndex(session.getId(), masterUserId,
					session.getScopeType(), schoolId);
		}
		return insertId;
	}

	/**
	 * Changes only rows with MessageType 1 whose ResourceUUID equals uuid. A null uuid returns -1
	 * without touching the database. The where clause has no user filter, so matching messages of
	 * every master user change.
	 */
	public long updateProcessStatusByResource(String uuid, int processStatus,
			int masterUserId) {
		long resID = -1;
		if (uuid != null) {
			ContentValues values = new ContentValues();
			values.put("ProcessStatus",
					processStatus);
			resID = database.update("TXChatMessages", values,
					"ResourceUUID=? and MessageType=?",
					new String[] { uuid, "1" });
		}
		return resID;
	}

	/**
	 * Has no SchoolId filter, so the thumbnail is set on the matching session in every school.
	 * Returns the number of rows changed.
	 */
	public long updateSessionThumbnail(String thumbnail, int sessionID,
			int masterUserId, int scopeType) {
		ContentValues values = new ContentValues();
		values.put("SessionThumbnailId", thumbnail);
		long result = database.update(
				"TXChatSessions",
				values,
				"SessionId = ? and MasterUserId = ? and ScopeType = ?",
				new String[] { sessionID + "", masterUserId + "",
						scopeType + "" });
		return result;
	}

	/**
	 * Matches on FileID alone and returns the number of rows changed, which is 0 for an unknown
	 * id.
	 */
	public long updateFileDownloadSize(String fileID, long downloadSize,
			String schoolId) {
		ContentValues values = new ContentValues();
		values.put("DownloadSize", downloadSize);
		long resID = database.update("TXFiles", values,
				"FileID = ?",
				new String[] { fileID });
		return resID;
	}

	/**
	 * Replaces the content of every row with that MessageId and returns the count changed, which
	 * is 0 when the id is not stored.
	 */
	public long updateMessageContent(String content, String messageID) {
		ContentValues values = new ContentValues();
		values.put("MessageContent", content);
		long resID = database.update("TXChatMessages", values,
				"MessageId = ?",
				new String[] { messageID });
		return resID;
	}

	/**
	 * Matches like updateProcessStatusByResource and sets ProcessStatus 10, the value
	 * deleteFileRecord looks for.
	 */
	public long updateFileMessageContent(String uuid, String content,
			int masterUserId) {
		long resID = -1;
		if (uuid != null) {
			ContentValues values = new ContentValues();
			values.put("ProcessStatus",
					10);
			values.put("MessageContent", content);
			resID = database.update("TXChatMessages", values,
					"ResourceUUID=? and MessageType=?",
					new String[] { uuid, "1" });
		}
		return resID;
	}

	/**
	 * Renames a message: the row found by its old id whereID gets messageID together with the new
	 * send and process states, so later lookups must use messageID. If messageID already belongs
	 * to another row, both rows then share it. messageExists and getMessage cannot tell them
	 * apart, and deleteMessageById removes both.
	 */
	public long updateMessageIdAndState(String messageID, String whereID,
			int sendState, int processStatus) {
		ContentValues values = new ContentValues();
		values.put("MessageId", messageID);
		values.put("SendStatus", sendState);
		values.put("ProcessStatus", processStatus);
		long result = database.update("TXChatMessages", values,
				"MessageId = ?",
				new String[] { whereID });
		return result;
	}

	/**
	 * Stores the uuid of a row known by its FileID. Once the uuid is set, getFileByKey and the
	 * duplicate check in insertFile find the row by uuid together with its SchoolId.
	 */
	public long updateFileUuidAndStatus(String fileID, String uuid, int status,
			String schoolId) {
		ContentValues values = new ContentValues();
		values.put("FileUUID", uuid);
		values.put("Status", status);
		long result = database.update("TXFiles", values,
				"FileID = ?",
				new String[] { fileID });
		return result;
	}

	/**
	 * Returns null when no row has the id. The id is read as an int into setId, whereas getSchools
	 * reads the same column as text into the schoolId field.
	 */
	public TXSchool getSchool(int schoolId) {
		Cursor mCursor = database.query("TXSchools", null,
				"SchoolId=?",
				new String[] { schoolId + "" }, null, null, null);
		TXSchool s = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			s = new TXSchool();
			s.setId(mCursor.getInt(mCursor
					.getColumnIndex("SchoolId")));
			s.setName(mCursor.getString(mCursor
					.getColumnIndex("SchoolName")));
			s.alias = mCursor.getString(mCursor
					.getColumnIndex("SchoolAlias"));
			s.createTime = mCursor
					.getString(mCursor
							.getColumnIndex("SchoolCreatedTime"));
			s.level = mCursor.getInt(mCursor
					.getColumnIndex("SchoolLevel"));
			s.location = mCursor
					.getString(mCursor
							.getColumnIndex("SchoolLocation"));
			s.modifiedTime = mCursor
					.getString(mCursor
							.getColumnIndex("SchoolModifiedTime"));
		}
		mCursor.close();
		return s;
	}

	/**
	 * Returns null when the user has no mapping row in that school. With several rows, it uses the
	 * first one the query yields.
	 */
	public String getSchoolNickName(int userId, String schoolId) {
		Cursor mCursor = database.query(
				"TXUserSchoolMapping",
				null,
				"UserId = ? and SchoolId = ?", new String[] { userId + "", schoolId }, null,
				null, null);
		String nickName = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			nickName = mCursor
					.getString(mCursor
							.getColumnIndex("SchoolNickName"));
		}
		mCursor.close();
		return nickName;
	}

	/**
	 * Formats the time of uuid with dateFormat. A null uuid, or any exception from formatting, falls
	 * back to the current time in the same pattern.
	 */
	public String formatUuidTime(String uuid) {
		String msgTime;
		try {
			if (uuid != null) {
				msgTime = CommonUtils.formatUuidTime(uuid, dateFormat);
			} else {
				msgTime = CommonUtils.formatCurrentTime(dateFormat);
			}
		} catch (Exception ex) {
			msgTime = CommonUtils.formatCurrentTime(dateFormat);
		}
		return msgTime;
	}

	/**
	 * Pages the session's messages in descending MessageNo order. SQLite's "LIMIT a , b" form
	 * takes the offset first and then the count, so skip 20 and limit 20 return rows 21 to 40.
	 * String.valueOf passes a null schoolId as the text "null".
	 */
	public List<TXRecievedMessage> getMessages(int masterUserID,
			int sessionIndexId, int ID, int skip, int limit, String schoolId) {

		String query = "select * from TXChatMessages where MasterUserId = "
				+ masterUserID
				+ " and SessionIndexID = "
				+ sessionIndexId
				+ " and SchoolId = ?"
				+ " order by MessageNo desc  Limit " + skip + " , " + limit;

		Cursor mCursor = database.rawQuery(query,
				new String[] { String.valueOf(schoolId) });

		List<TXRecievedMessage> list = new ArrayList<TXRecievedMessage>();
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXRecievedMessage m = new TXRecievedMessage();
				m.setMessageContent(mCursor.getString(mCursor
						.getColumnIndex("MessageContent")));
				m.setMessageIDText(mCursor.getString(mCursor
						.getColumnIndex("MessageId")));
				m.setMessageNo(mCursor.getLong(mCursor
						.getColumnIndex("MessageNo")));
				m.setMessageDate(mCursor.getLong(mCursor
						.getColumnIndex("MessageDate")));
				m.setSessionIndexID(mCursor
						.getLong(mCursor
								.getColumnIndex("SessionIndexID")));
				m.setSenderID(mCursor.getInt(mCursor
						.getColumnIndex("SenderId")));
				m.setSenderName(mCursor
						.getString(mCursor
								.getColumnIndex("SenderName")));
				m.setType(mCursor.getInt(mCursor
						.getColumnIndex("MessageType")));

				m.setSendState(mCursor
						.getInt(mCursor
								.getColumnIndex("SendStatus")));
				m.setProcessStatus(mCursor
						.getInt(mCursor
								.getColumnIndex("ProcessStatus")));
				m.setResourceUUID(mCursor
						.getString(mCursor
								.getColumnIndex("ResourceUUID")));
				// Unlike getMessage, this loop also fills SchoolId on each message.
				m.setSchoolId(mCursor.getString(mCursor
						.getColumnIndex("SchoolId")));
				list.add(m);
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		return list;
	}

	/**
	 * Zeroes the unread count of one session, found by its IndexId, so that session no longer adds
	 * to countUnreadMessages.
	 */
	public void clearUnreadCount(long sessionIndexID) {
		ContentValues args = new ContentValues();
		args.put("NewMessageNumber", 0);
		database.update("TXChatSessions", args,
				"IndexId = ?",
				new String[] { sessionIndexID + "" });
	}

	/**
	 * Upserts a group by GroupId and MasterUserId. The update writes only five columns, so
	 * CreatorName, Type, IsJoined, SchoolId and MemberCount keep their inserted values. The insert
	 * always sets IsJoined to 1, which getGroups requires for Type 1 groups.
	 */
	public void saveGroup(TXGroup group, int userId) {
		if (group != null) {
			Cursor mCursor = database
					.query("TXGroups",
							null,
							"GroupId = ? and MasterUserId = ?",
							new String[] { group.getId() + "", userId + "" },
							null, null, null);
			if (mCursor.getCount() > 0) {
				// update
				ContentValues values = new ContentValues();
				values.put("CreatorId",
						group.getCreatorId());
				values.put("GroupDes",
						group.getDescription());
				values.put("GroupName",
						group.getName());
				values.put("MasterNickName",
						group.getNickName());
				values.put("NotificationEnabled",
						group.getNotificationPermission());
				database.update("TXGroups", values,
						"GroupId = ? and MasterUserId = ?",
						new String[] { group.getId() + "", userId + "" });
			} else {
				// insert
				ContentValues values = new ContentValues();
				values.put("MasterUserId", userId);
				values.put("CreatorId",
						group.getCreatorId());
				values.put("CreatorName",
						group.getCreatorName());
				values.put("GroupDes",
						group.getDescription());
				values.put("GroupName",
						group.getName());
				values.put("GroupId", group.getId());
				values.put("MasterNickName",
						group.getNickName());
				values.put("NotificationEnabled",
						group.getNotificationPermission());
				values.put("Type",
						group.getGroupType());
				values.put("IsJoined", 1);
				values.put("SchoolId",
						group.getSchoolId());
				values.put("MemberCount",
						group.getMemberCount());
				database.insert("TXGroups", null, values);
			}
			mCursor.close();
		}
	}

	/**
	 * Upserts a profile by UserId and MasterUserId. Both branches write the same columns, except
	 * UserId, which appears only in the insert. Each branch then passes the same user to
	 * TXDataManager.saveUserSchools. SchoolIds is stored as comma-joined text and read back
	 * through splitByComma.
	 */
	public void saveUser(TXUser u, int userId) {
		if (u != null) {
			Cursor mCursor = database.query("TXUsersProfile",
					null,
					"UserId = ? and MasterUserId = ?",
					new String[] { u.getId() + "", userId + "" }, null, null,
					null);
			if (mCursor.getCount() > 0) {
				// update
				ContentValues values = new ContentValues();
				values.put("Email",
						u.getEmail());
				values.put("UserName",
						u.getName());
				values.put("MobilePhone",
						u.getMobilePhone());
				values.put("FriendCreatedTime",
						u.getFriendCreatedTime());
				values.put("MasterUserId",
						userId);
				values.put("RelationType",
						u.getRelationType());
				values.put("AvatarThumbnailId",
						u.getAvatarThumbnailId());
				values.put("AvatarOriginalId",
						u.getAvatarId());
				values.put("SchoolId",
						u.getSchool());
				values.put("Class",
						u.getClassName());
				values.put("Gender",
						u.getGender());
				values.put("Birthday",
						u.getBirthday());
				values.put("Signature",
						u.getSignature());
				values.put("ModifiedTime",
						u.getModifiedTime());
				values.put("NickName",
						u.getNickName());
				values.put("Hobby",
						u.getHobby());
				values.put("SSID",
						u.getPrivateChatSSID());
				values.put("LanIP",
						u.getPrivateChatIp());
				values.put("Port",
						u.getPrivateChatPort());
				values.put("SchoolIds",
						joinWithComma(u.getSchoolIds()));

				// IsSynced follows RelationType: 1 gives 1, anything else 0. getUnsyncedUserIds
				// wants RelationType 1 with IsSynced 0, a state this method never writes. Such
				// rows come only from saveFlag or updateRelationType.
				if (u.getRelationType() == 1) {
					values.put("IsSynced", 1);
				} else {
					values.put("IsSynced", 0);
				}
				database.update("TXUsersProfile", values,
						"UserId = ? and MasterUserId = ?",
						new String[] { u.getId() + "", userId + "" });
				TXDataManager.getInstance().saveUserSchools(u);
			} else {
				// insert
				ContentValues values = new ContentValues();
				values.put("UserId", u.getId());
				values.put("Email",
						u.getEmail());
				values.put("UserName",
						u.getName());
				values.put("MobilePhone",
						u.getMobilePhone());
				values.put("FriendCreatedTime",
						u.getFriendCreatedTime());
				values.put("MasterUserId",
						userId);
				values.put("RelationType",
						u.getRelationType());
				values.put("AvatarThumbnailId",
						u.getAvatarThumbnailId());
				values.put("AvatarOriginalId",
						u.getAvatarId());
				values.put("SchoolId",
						u.getSchool());
				values.put("Class",
						u.getClassName());
				values.put("Gender",
						u.getGender());
				values.put("Birthday",
						u.getBirthday());
				values.put("Signature",
						u.getSignature());
				values.put("ModifiedTime",
						u.getModifiedTime());
				values.put("NickName",
						u.getNickName());
				values.put("Hobby",
						u.getHobby());
				values.put("SSID",
						u.getPrivateChatSSID());
				values.put("LanIP",
						u.getPrivateChatIp());
				values.put("Port",
						u.getPrivateChatPort());
				values.put("SchoolIds",
						joinWithComma(u.getSchoolIds()));
				if (u.getRelationType() == 1) {
					values.put("IsSynced", 1);
				} else {
					values.put("IsSynced", 0);
				}
				database.insert("TXUsersProfile", null, values);
				TXDataManager.getInstance().saveUserSchools(u);
			}
			mCursor.close();
		}
	}

	/**
	 * Unboxes isSynced, so a null Boolean throws NullPointerException. Setting it to false on a
	 * RelationType 1 row puts that user into the results of getUnsyncedUserIds.
	 */
	public void saveFlag(Boolean isSynced, int userId, int masterUserId) {
		ContentValues values = new ContentValues();
		values.put("IsSynced",
				isSynced ? 1 : 0);
		database.update("TXUsersProfile", values,
				"UserId = ? and MasterUserId = ?", new String[] { userId + "", masterUserId + "" });
	}

	/**
	 * Unlike findSessionIndex, this does not test SchoolId, so a matching session in any school
	 * counts.
	 */
	public boolean sessionExists(int id, int masterUserId, int scopeType) {
		Cursor mCursor = database.query("TXChatSessions", null,
				"SessionId = ? and MasterUserId = ? and ScopeType=?",
				new String[] { id + "", masterUserId + "", scopeType + "" },
				null, null, null);

		boolean exists = mCursor.getCount() > 0;
		mCursor.close();
		return exists;
	}

	/**
	 * Removes every profile row for that master and user pair and returns the number of rows
	 * deleted.
	 */
	public long deleteUserProfile(int masterUserId, int userId) {
		long result = database.delete("TXUsersProfile",
				"MasterUserId = ? and UserId = ?",
				new String[] { masterUserId + "", userId + "" });

		return result;
	}

	/**
	 * Returns the number of rows changed. Moving a contact to RelationType 2 makes its profile
	 * subject to the conditional delete in removeMessages.
	 */
	public long updateRelationType(int type, int userId, int masterUserId) {
		ContentValues values = new ContentValues();
		values.put("RelationType", type);
		long result = database.update("TXUsersProfile",
				values,
				"UserId = ? and MasterUserId=?",
				new String[] { userId + "", masterUserId + "" });

		return result;
	}

	/**
	 * Reads MessageDate from the session's message with the highest MessageNo, which need not hold
	 * the latest date. Returns -1 when the session has no messages. The session is chosen by
	 * IndexId alone, with no user or school filter.
	 */
	public long getLastMessageDate(long sessionIndexId) {
		String query = "select * from TXChatMessages where SessionIndexID = "
				+ sessionIndexId
				+ " order by MessageNo desc limit 0, 1";
		Cursor mCursor = database.rawQuery(query, null);
		long resID = -1;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			resID = mCursor
					.getLong(mCursor
							.getColumnIndex("MessageDate"));
		}

		mCursor.close();
		return resID;
	}

	/**
	 * Deletes every row with that MessageId across all users and schools, and returns the number
	 * removed.
	 */
	public long deleteMessageById(String messageID) {
		return database.delete("TXChatMessages",
				"MessageId = ?",
				new String[] { messageID });
	}

	/**
	 * For the uuid in that school, it first sets ProcessStatus 2 on MessageType 1 messages at
	 * ProcessStatus 10, then deletes the file row by FileID. Only the delete count is returned.
	 * The message update runs even when no file row has fileID.
	 */
	public long deleteFileRecord(String fileID, String uuid,
			int masterUserId, String schoolId) {
		ContentValues values = new ContentValues();
		values.put("ProcessStatus",
				2);
		database.update(
				"TXChatMessages",
				values,
				"ResourceUUID=? and MessageType=? and ProcessStatus=? and SchoolId = ?",
				new String[] { uuid, "1", "10", schoolId });
		long result = database.delete("TXFiles",
				"FileID = ?",
				new String[] { fileID });
		return result;
	}

	/**
	 * Returns null for a null uuid or when no row matches. On a match it fills the same fields
	 * that insertFile copies back from an existing row.
	 */
	public TXFiles getFileByKey(String uuid, String schoolId) {
		TXFiles file = null;
		if (uuid != null) {
			Cursor mCursor = database.query(
					"TXFiles",
					null,
					"FileUUID=? and SchoolId = ?",
					new String[] { uuid, schoolId }, null, null, null);
			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				file = new TXFiles();
				file.id = mCursor.getString(mCursor
						.getColumnIndex("FileID"));
				file.uuid = mCursor.getString(mCursor
						.getColumnIndex("FileUUID"));
				file.createTimeLong = mCursor.getLong(mCursor
						.getColumnIndex("CreatedTime"));
				file.length = mCursor.getInt(mCursor
						.getColumnIndex("FileSize"));
				file.name = mCursor.getString(mCursor
						.getColumnIndex("FileName"));
				file.localPath = mCursor.getString(mCursor
						.getColumnIndex("FileLocalPath"));
				file.typei = mCursor.getInt(mCursor
						.getColumnIndex("FileType"));
				file.status = mCursor.getInt(mCursor
						.getColumnIndex("Status"));
				file.downloadSize = mCursor
						.getLong(mCursor
								.getColumnIndex("DownloadSize"));
				file.isFolder = false;
			}
			mCursor.close();
		}
		return file;
	}

	/**
	 * The ORDER BY is carried in the selection text, so it follows the WHERE clause in the built
	 * SQL, and the orderBy argument is left null. When several rows match, the one with the newest
	 * LastMessageDate is returned.
	 */
	public TXSession getSession(int id, int masterUserId, int scopeType,
			String schoolId) {
		String orderBy = "LastMessageDate desc";
		Cursor mCursor = database.query("TXChatSessions", null,
				"SessionId = ? and MasterUserId = ? and ScopeType = ? and SchoolId = ? order by "
						+ orderBy, new String[] {
						id + "", masterUserId + "", scopeType + "", schoolId },
				null, null, null);
		TXSession s = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			s = new TXSession();
			s.setId(mCursor.getInt(mCursor
					.getColumnIndex("SessionId")));
			s.setName(mCursor.getString(mCursor
					.getColumnIndex("SessionName")));
			s.setHistoryMessageCount(mCursor
					.getInt(mCursor
							.getColumnIndex("NewMessageNumber")));
			s.setLastMessageId(mCursor
					.getString(mCursor
							.getColumnIndex("LastMessageId")));
			s.setLastMessageDegest(mCursor
					.getString(mCursor
							.getColumnIndex("LastMessageDegest")));
			s.lastMessageSenderName = mCursor
					.getString(mCursor
							.getColumnIndex("LastMessageSenderName"));
			s.lastMessageSenderId = mCursor
					.getInt(mCursor
							.getColumnIndex("LastMessageSenderId"));

			s.setSessionType(mCursor.getInt(mCursor
					.getColumnIndex("SessionType")));
			s.lastMessageType = mCursor
					.getInt(mCursor
							.getColumnIndex("LastMessageType"));
			s.setScopeType(mCursor
					.getInt(mCursor
							.getColumnIndex("ScopeType")));
			s.setSessionThumbnailId(mCursor
					.getString(mCursor
							.getColumnIndex("SessionThumbnailId")));
			s.indexID = mCursor.getInt(mCursor
					.getColumnIndex("IndexId"));
			s.lastMessageDate = mCursor
					.getLong(mCursor
							.getColumnIndex("LastMessageDate"));
		}
		mCursor.close();
		return s;

	}

	/**
	 * Returns the UserIds of the master user's RelationType 1 profiles whose IsSynced is 0, across
	 * all schools. The list is empty, never null, when none match.
	 */
	public List<Integer> getUnsyncedUserIds(int masterUserId) {
		List<Integer> list = new ArrayList<Integer>();
		Cursor mCursor = database.query(
				"TXUsersProfile",
				null,
				"MasterUserId = ? and IsSynced = ? and RelationType=?",
				new String[] { masterUserId + "", 0 + "",
						"1" }, null, null, null);

		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				list.add(mCursor.getInt(mCursor
						.getColumnIndex("UserId")));
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		return list;
	}

	/**
	 * A scopeType of -1 selects all scopes, because the second query drops the ScopeType test.
	 * Both queries keep one school and order by newest LastMessageDate, with ORDER BY carried in
	 * the selection text as in getSession.
	 */
	public List<TXSession> getSessions(int masterUserId, int scopeType,
			String schoolId) {
		List<TXSession> list = new ArrayList<TXSession>();
		Cursor mCursor = null;
		String orderBy = "LastMessageDate desc";
		if (scopeType != -1) {
			mCursor = database.query(
					"TXChatSessions",
					null,
					"MasterUserId = ? and ScopeType = ? and SchoolId = ? order by "
							+ orderBy,
					new String[] { masterUserId + "", scopeType + "", schoolId },
					null, null, null);
		} else {
			mCursor = database.query("TXChatSessions", null,
					"MasterUserId = ?  and SchoolId = ? order by " + orderBy,
					new String[] { masterUserId + "", schoolId }, null, null, null);
		}
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXSession s = new TXSession();
				s.setId(mCursor.getInt(mCursor
						.getColumnIndex("SessionId")));
				s.setName(mCursor.getString(mCursor
						.getColumnIndex("SessionName")));
				// historyMessageCount carries the stored unread count, the same value
				// insertSessionRecord adds to on its next update.
				s.setHistoryMessageCount(mCursor
						.getInt(mCursor
								.getColumnIndex("NewMessageNumber")));
				s.setLastMessageId(mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageId")));
				s.setLastMessageDegest(mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageDegest")));
				s.lastMessageSenderName = mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageSenderName"));
				s.lastMessageSenderId = mCursor
						.getInt(mCursor
								.getColumnIndex("LastMessageSenderId"));

				s.setSessionType(mCursor.getInt(mCursor
						.getColumnIndex("SessionType")));
				s.lastMessageType = mCursor
						.getInt(mCursor
								.getColumnIndex("LastMessageType"));
				s.setScopeType(mCursor
						.getInt(mCursor
								.getColumnIndex("ScopeType")));
				s.setSessionThumbnailId(mCursor
						.getString(mCursor
								.getColumnIndex("SessionThumbnailId")));
				s.indexID = mCursor.getInt(mCursor
						.getColumnIndex("IndexId"));
				s.lastMessageDate = mCursor
						.getLong(mCursor
								.getColumnIndex("LastMessageDate"));
				list.add(s);
				mCursor.moveToNext();
			}
		}

		mCursor.close();
		return list;
	}

	/**
	 * Returns Type 0 groups, and Type 1 groups only when IsJoined is 1, for one master user and
	 * school. Type is read back as text through setGroupType.
	 */
	public List<TXGroup> getGroups(int userId, String schoolId) {
		List<TXGroup> list = new ArrayList<TXGroup>();
		Cursor mCursor = database.query(
				"TXGroups",
				null,
				"MasterUserId = ? AND (Type =? OR (Type = ? AND IsJoined = 1)) AND SchoolId = ?",

				new String[] { userId + "", "0",
						"1", schoolId }, null, null,
				null);

		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXGroup group = new TXGroup();
				group.setCreatorId(mCursor
						.getInt(mCursor
								.getColumnIndex("CreatorId")));
				group.setDescription(mCursor
						.getString(mCursor
								.getColumnIndex("GroupDes")));
				group.setName(mCursor.getString(mCursor
						.getColumnIndex("GroupName")));
				group.setId(mCursor.getInt(mCursor
						.getColumnIndex("GroupId")));
				group.setNickName(mCursor
						.getString(mCursor
								.getColumnIndex("MasterNickName")));
				group.setNotificationPermission(mCursor
						.getInt(mCursor
								.getColumnIndex("NotificationEnabled")));
				// saveGroup writes none of City, CommentsCount, Details, FollowerCount, LikeCount,
				// AppliedCount, School, SocialGroupType, IsLiked or IsFollowed, so these hold
				// whatever the stored row already contains.
				group.setCity(mCursor.getString(mCursor
						.getColumnIndex("City")));
				group.setCommentsCount(mCursor
						.getInt(mCursor
								.getColumnIndex("CommentsCount")));
				group.setMemberCount(mCursor
						.getInt(mCursor
								.getColumnIndex("MemberCount")));
				group.setDetailJson(mCursor.getString(mCursor
						.getColumnIndex("Details")));
				group.setFollowerCount(mCursor
						.getInt(mCursor
								.getColumnIndex("FollowerCount")));
				group.setLikeCount(mCursor.getInt(mCursor
						.getColumnIndex("LikeCount")));
				group.setMemberRequestCount(mCursor
						.getInt(mCursor
								.getColumnIndex("AppliedCount")));
				group.setSchoolId(mCursor.getString(mCursor
						.getColumnIndex("SchoolId")));
				group.setSchool(mCursor.getString(mCursor
						.getColumnIndex("School")));
				group.setSocialGroupType(mCursor
						.getString(mCursor
								.getColumnIndex("SocialGroupType")));
				group.setJoined(mCursor
						.getInt(mCursor
								.getColumnIndex("IsJoined")));
				group.setLikedByMe(mCursor.getString(mCursor
						.getColumnIndex("IsLiked")));
				group.setFollwedByMe(mCursor
						.getInt(mCursor
								.getColumnIndex("IsFollowed")));
				group.setCreatorName(mCursor
						.getString(mCursor
								.getColumnIndex("CreatorName")));
				group.setGroupType(mCursor.getString(mCursor
						.getColumnIndex("Type")));
				list.add(group);
				mCursor.moveToNext();
			}
		}

		mCursor.close();
		return list;
	}

	/**
	 * Uses the same three keys that saveMessage deletes on, so a true result means saveMessage
	 * would replace that row instead of adding one.
	 */
	public boolean messageExists(String messageId, String schoolId,
			int masterUserId) {
		Cursor mCursor = database.query(
				"TXChatMessages",
				null,
				"MessageId = ? and MasterUserId=? and SchoolId = ?",
				new String[] { messageId, masterUserId + "", schoolId },
				null, null, null);

		boolean exists = mCursor.getCount() > 0;
		mCursor.close();
		return exists;
	}


	/**
	 * Deletes this user's Type 0 groups in every school. Type 1 groups stay.
	 */
	public long deletePublicGroups(int masterUserId) {
		long result = database.delete(
				"TXGroups",
				"MasterUserId = ? and Type=?", new String[] { masterUserId + "", "0" });
		return result;

	}

	/**
	 * Sets ProcessStatus 2 on every MessageType 102 message from senderId for this master user, in
	 * every school, and returns the count changed.
	 */
	public long markFriendRequestsHandled(int senderId, int masterUserId) {
		ContentValues values = new ContentValues();
		values.put("ProcessStatus",
				2);
		long result = database.update(
				"TXChatMessages",
				values,
				"SenderId = ? and MessageType=? and MasterUserId=?",
				new String[] { senderId + "",
						"102", masterUserId + "" });
		return result;

	}

	/**
	 * Looks up by FileID with no school filter. Returns null for a null id or when no row matches.
	 */
	public TXFiles getFile(String fileID) {
		TXFiles file = null;
		if (fileID != null) {
			Cursor mCursor = database.query(
					"TXFiles", null,
					"FileID=?",
					new String[] { fileID }, null, null, null);
			if (mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				file = new TXFiles();
				file.id = mCursor.getString(mCursor
						.getColumnIndex("FileID"));
				file.uuid = mCursor.getString(mCursor
						.getColumnIndex("FileUUID"));
				file.createTimeLong = mCursor.getLong(mCursor
						.getColumnIndex("CreatedTime"));
				file.length = mCursor.getInt(mCursor
						.getColumnIndex("FileSize"));
				file.name = mCursor.getString(mCursor
						.getColumnIndex("FileName"));
				file.localPath = mCursor.getString(mCursor
						.getColumnIndex("FileLocalPath"));
				file.typei = mCursor.getInt(mCursor
						.getColumnIndex("FileType"));
				file.status = mCursor.getInt(mCursor
						.getColumnIndex("Status"));
				file.downloadSize = mCursor
						.getLong(mCursor
								.getColumnIndex("DownloadSize"));
				file.isFolder = false;
			}
			mCursor.close();
		}
		return file;
	}

	/**
	 * Looks up a MessageId for the master user in any school. If the id repeats, it uses the first
	 * row the query yields. Unlike getMessages, it leaves SchoolId unset on the returned message.
	 */
	public TXRecievedMessage getMessage(int masterUserID, String messageID) {
		String query = "select * from TXChatMessages where MasterUserId = "
				+ masterUserID + " and MessageId = ?";

		Cursor mCursor = database.rawQuery(query,
				new String[] { String.valueOf(messageID) });

		TXRecievedMessage m = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			m = new TXRecievedMessage();
			m.setMessageContent(mCursor.getString(mCursor
					.getColumnIndex("MessageContent")));
			m.setMessageIDText(mCursor.getString(mCursor
					.getColumnIndex("MessageId")));
			m.setMessageNo(mCursor.getLong(mCursor
					.getColumnIndex("MessageNo")));
			m.setMessageDate(mCursor.getLong(mCursor
					.getColumnIndex("MessageDate")));
			m.setSessionIndexID(mCursor
					.getLong(mCursor
							.getColumnIndex("SessionIndexID")));
			m.setSenderID(mCursor.getInt(mCursor
					.getColumnIndex("SenderId")));
			m.setSenderName(mCursor
					.getString(mCursor
							.getColumnIndex("SenderName")));
			m.setType(mCursor.getInt(mCursor
					.getColumnIndex("MessageType")));
			m.setSendState(mCursor.getInt(mCursor
					.getColumnIndex("SendStatus")));
			m.setProcessStatus(mCursor
					.getInt(mCursor
							.getColumnIndex("ProcessStatus")));
			m.setResourceUUID(mCursor
					.getString(mCursor
							.getColumnIndex("ResourceUUID")));
		}
		mCursor.close();
		return m;
	}

	/**
	 * Chooses the same row as getLastMessageDate but returns its MessageId. It returns an empty
	 * string, not null, when the session has no messages.
	 */
	public String getLastMessageId(long sessionIndexId) {
		String query = "select * from TXChatMessages where SessionIndexID = "
				+ sessionIndexId
				+ " order by MessageNo desc limit 0, 1";
		Cursor mCursor = database.rawQuery(query, null);
		String messageID = "";
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			messageID = mCursor
					.getString(mCursor
							.getColumnIndex("MessageId"));
		}

		mCursor.close();
		return messageID;
	}

	/**
	 * Reads every school row with no user filter. The id goes into the public schoolId string
	 * field, unlike getSchool, which calls setId.
	 */
	public List<TXSchool> getSchools() {
		Cursor mCursor = database.query("TXSchools", null,
				null, null, null, null, null);
		List<TXSchool> schools = new ArrayList<TXSchool>();

		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXSchool school = new TXSchool();
				school.schoolId = mCursor
						.getString(mCursor
								.getColumnIndex("SchoolId"));
				school.setName(mCursor
						.getString(mCursor
								.getColumnIndex("SchoolName")));
				school.alias = mCursor.getString(mCursor
						.getColumnIndex("SchoolAlias"));
				school.createTime = mCursor
						.getString(mCursor
								.getColumnIndex("SchoolCreatedTime"));
				school.level = mCursor
						.getInt(mCursor
								.getColumnIndex("SchoolLevel"));
				school.location = mCursor
						.getString(mCursor
								.getColumnIndex("SchoolLocation"));
				school.modifiedTime = mCursor
						.getString(mCursor
								.getColumnIndex("SchoolModifiedTime"));
				schools.add(school);

				mCursor.moveToNext();
			}
		}

		mCursor.close();
		return schools;
	}

	/**
	 * Joins each profile to its school mapping rows by UserId. The WHERE test on um.SchoolId drops
	 * profiles with no mapping in that school, so the left join behaves as an inner join. A user
	 * with two mapping rows for the same school appears twice in the list.
	 */
	public List<TXUser> getUsers(int masterUserId, int relationType,
			String schoolId) {
		List<TXUser> list = new ArrayList<TXUser>();
		String query = "select u.*,um.SchoolNickName from TXUsersProfile u left join TXUserSchoolMapping um on u.UserId = um.UserId"
				+ " where um.SchoolId = ? and  u.MasterUserId = ? and u.RelationType=?";
		Cursor mCursor = database.rawQuery(query, new String[] { schoolId,
				masterUserId + "", relationType + "" });
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();

			while (!mCursor.isAfterLast()) {
				TXUser u = new TXUser(
						mCursor.getInt(mCursor
								.getColumnIndex("UserId")),
						mCursor.getString(mCursor
								.getColumnIndex("UserName")));
				u.setFriendCreatedTime(mCursor
						.getString(mCursor
								.getColumnIndex("FriendCreatedTime")));
				u.setEmail(mCursor.getString(mCursor
						.getColumnIndex("Email")));
				u.setMobilePhone(mCursor.getString(mCursor
						.getColumnIndex("MobilePhone")));
				u.setName(mCursor.getString(mCursor
						.getColumnIndex("UserName")));
				u.setRelationType(mCursor
						.getInt(mCursor
								.getColumnIndex("RelationType")));

				u.setAvatarThumbnailId(mCursor
						.getString(mCursor
								.getColumnIndex("AvatarThumbnailId")));
				u.setAvatarId(mCursor.getString(mCursor
						.getColumnIndex("AvatarOriginalId")));
				// This is the profile's own SchoolId column from u.*, not the schoolId argument,
				// because the query selects only SchoolNickName from the mapping table.
				u.setSchool(mCursor.getString(mCursor
						.getColumnIndex("SchoolId")));
				u.setClassName(mCursor.getString(mCursor
						.getColumnIndex("Class")));
				u.setGender(mCursor.getInt(mCursor
						.getColumnIndex("Gender")));
				u.setBirthday(mCursor
						.getString(mCursor
								.getColumnIndex("Birthday")));
				u.setSignature(mCursor
						.getString(mCursor
								.getColumnIndex("Signature")));
				u.setModifiedTime(mCursor
						.getString(mCursor
								.getColumnIndex("ModifiedTime")));
				u.setNickName(mCursor
						.getString(mCursor
								.getColumnIndex("NickName")));
				u.setHobby(mCursor.getString(mCursor
						.getColumnIndex("Hobby")));
				u.setPrivateChatSSID(mCursor
						.getString(mCursor
								.getColumnIndex("SSID")));
				u.setPrivateChatIp(mCursor.getString(mCursor
						.getColumnIndex("LanIP")));
				u.setPrivateChatPort(mCursor.getInt(mCursor
						.getColumnIndex("Port")));
				u.setSchoolIds(splitByComma(mCursor.getString(mCursor
						.getColumnIndex("SchoolIds"))));
				u.setSchoolNickname(mCursor.getString(mCursor
								.getColumnIndex("SchoolNickName")));
				list.add(u);
				mCursor.moveToNext();
			}
		}
		mCursor.close();

		return list;
	}

	/**
	 * Deletes the session's messages and then the session row, both matched by IndexId alone. When
	 * contactId is above 0, it also deletes that contact's profile, but only if its RelationType
	 * is 2; profiles with other relations are kept.
	 */
	public void removeMessages(int sessionIndexId, int contactId,
			int masterUserId) {
		database.delete("TXChatMessages", "SessionIndexID = ?",
				new String[] { sessionIndexId + "" });
		database.delete("TXChatSessions", "IndexID = ?",
				new String[] { sessionIndexId + "" });

		if (contactId > 0) {
			database.delete("TXUsersProfile",
					"UserId = ? and MasterUserId = ? and RelationType = ?",
					new String[] { contactId + "", masterUserId + "",
							"2" });
		}
	}

	/**
	 * Removes every profile of this master user, whatever the school or relation, and returns the
	 * number deleted.
	 */
	public long deleteAllUsers(int masterUserId) {
		long result = database.delete("TXUsersProfile",
				"MasterUserId = ?",
				new String[] { masterUserId + "" });
		return result;
	}

	/**
	 * Looks up a group by GroupId and MasterUserId in any school; findGroup adds the SchoolId
	 * test. Unlike getGroups, it does not check Type or IsJoined. Returns null when nothing
	 * matches.
	 */
	public TXGroup getGroup(int groupId, int userId) {
		Cursor mCursor = database.query("TXGroups", null,
				"GroupId = ? and MasterUserId = ?", new String[] {
						groupId + "", userId + "" }, null, null, null);
		TXGroup group = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();

			group = new TXGroup();
			group.setCreatorId(mCursor
					.getInt(mCursor
							.getColumnIndex("CreatorId")));
			group.setDescription(mCursor
					.getString(mCursor
							.getColumnIndex("GroupDes")));
			group.setName(mCursor.getString(mCursor
					.getColumnIndex("GroupName")));
			group.setId(mCursor.getInt(mCursor
					.getColumnIndex("GroupId")));
			group.setNickName(mCursor
					.getString(mCursor
							.getColumnIndex("MasterNickName")));
			group.setNotificationPermission(mCursor
					.getInt(mCursor
							.getColumnIndex("NotificationEnabled")));
			group.setMemberCount(mCursor.getInt(mCursor
					.getColumnIndex("MemberCount")));
			group.setCity(mCursor.getString(mCursor
					.getColumnIndex("City")));
			group.setCommentsCount(mCursor.getInt(mCursor
					.getColumnIndex("CommentsCount")));
			group.setDetailJson(mCursor.getString(mCursor
					.getColumnIndex("Details")));
			group.setFollowerCount(mCursor
					.getInt(mCursor
							.getColumnIndex("FollowerCount")));
			group.setLikeCount(mCursor.getInt(mCursor
					.getColumnIndex("LikeCount")));
			group.setMemberRequestCount(mCursor
					.getInt(mCursor
							.getColumnIndex("AppliedCount")));
			group.setSchoolId(mCursor
					.getString(mCursor
							.getColumnIndex("SchoolId")));
			group.setSchool(mCursor.getString(mCursor
					.getColumnIndex("School")));
			group.setSocialGroupType(mCursor
					.getString(mCursor
							.getColumnIndex("SocialGroupType")));
			group.setJoined(mCursor.getInt(mCursor
					.getColumnIndex("IsJoined")));
			group.setLikedByMe(mCursor
					.getString(mCursor
							.getColumnIndex("IsLiked")));
			group.setFollwedByMe(mCursor
					.getInt(mCursor
							.getColumnIndex("IsFollowed")));
			group.setCreatorName(mCursor
					.getString(mCursor
							.getColumnIndex("CreatorName")));
			group.setGroupType(mCursor.getString(mCursor
					.getColumnIndex("Type")));

		}
		mCursor.close();
		return group;
	}

	/**
	 * Same join as getUsers. Returns null when the user has no mapping row for schoolId,
	 * even if the profile row exists.
	 */
	public TXUser getUser(int contactId, int masterUserId, String schoolId) {
		String query = "select u.*,um.SchoolNickName from TXUsersProfile u left join TXUserSchoolMapping um on u.UserId = um.UserId"
				+ " where um.SchoolId = ? and  u.MasterUserId = ? and um.UserId=?";
		Cursor mCursor = database.rawQuery(query, new String[] { schoolId,
				masterUserId + "", contactId + "" });
		TXUser u = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			u = new TXUser(
					mCursor.getInt(mCursor
							.getColumnIndex("UserId")),
					mCursor.getString(mCursor
							.getColumnIndex("UserName")));
			u.setFriendCreatedTime(mCursor
					.getString(mCursor
							.getColumnIndex("FriendCreatedTime")));
			u.setEmail(mCursor.getString(mCursor
					.getColumnIndex("Email")));
			u.setMobilePhone(mCursor.getString(mCursor
					.getColumnIndex("MobilePhone")));
			u.setName(mCursor.getString(mCursor
					.getColumnIndex("UserName")));
			u.setRelationType(mCursor.getInt(mCursor
					.getColumnIndex("RelationType")));
			u.setAvatarThumbnailId(mCursor
					.getString(mCursor
							.getColumnIndex("AvatarThumbnailId")));
			u.setAvatarId(mCursor.getString(mCursor
					.getColumnIndex("AvatarOriginalId")));
			u.setSchool(mCursor.getString(mCursor
					.getColumnIndex("SchoolId")));
			u.setClassName(mCursor.getString(mCursor
					.getColumnIndex("Class")));
			u.setGender(mCursor.getInt(mCursor
					.getColumnIndex("Gender")));
			u.setBirthday(mCursor.getString(mCursor
					.getColumnIndex("Birthday")));
			u.setSignature(mCursor.getString(mCursor
					.getColumnIndex("Signature")));
			u.setModifiedTime(mCursor.getString(mCursor
					.getColumnIndex("ModifiedTime")));
			u.setNickName(mCursor.getString(mCursor
					.getColumnIndex("NickName")));
			u.setHobby(mCursor.getString(mCursor
					.getColumnIndex("Hobby")));
			u.setPrivateChatSSID(mCursor.getString(mCursor
					.getColumnIndex("SSID")));
			u.setPrivateChatIp(mCursor.getString(mCursor
					.getColumnIndex("LanIP")));
			u.setPrivateChatPort(mCursor.getInt(mCursor
					.getColumnIndex("Port")));
			u.setSchoolIds(splitByComma(mCursor.getString(mCursor
					.getColumnIndex("SchoolIds"))));
			u.setSchoolNickname(mCursor.getString(mCursor
					.getColumnIndex("SchoolNickName")));
		}
		mCursor.close();
		return u;
	}

	/**
	 * Returns every file row of the school, in the order the table yields them, or an empty list.
	 */
	public List<TXFiles> getFilesBySchool(int masterUserId, String schoolId) {
		List<TXFiles> list = new ArrayList<TXFiles>();
		Cursor mCursor = database.query("TXFiles", null,
				"SchoolId = ?",
				new String[] { schoolId }, null, null, null);
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXFiles file = new TXFiles();
				file.id = mCursor.getString(mCursor
						.getColumnIndex("FileID"));
				file.uuid = mCursor.getString(mCursor
						.getColumnIndex("FileUUID"));
				file.createTimeLong = mCursor.getLong(mCursor
						.getColumnIndex("CreatedTime"));
				file.length = mCursor.getInt(mCursor
						.getColumnIndex("FileSize"));
				file.name = mCursor.getString(mCursor
						.getColumnIndex("FileName"));
				file.localPath = mCursor.getString(mCursor
						.getColumnIndex("FileLocalPath"));
				file.typei = mCursor.getInt(mCursor
						.getColumnIndex("FileType"));
				file.status = mCursor.getInt(mCursor
						.getColumnIndex("Status"));
				file.downloadSize = mCursor
						.getLong(mCursor
								.getColumnIndex("DownloadSize"));
				file.isFolder = false;
				list.add(file);
				mCursor.moveToNext();
			}
		}

		mCursor.close();
		return list;
	}

	/**
	 * Like getGroup but also requires SchoolId, so a group stored under another school returns
	 * null.
	 */
	public TXGroup findGroup(int groupId, int masterUserId,
			String schoolId) {
		Cursor mCursor = database.query("TXGroups", null,
				"GroupId = ? and MasterUserId = ? and SchoolId = ?",
				new String[] { groupId + "", masterUserId + "", schoolId },
				null, null, null);
		TXGroup group = null;
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();

			group = new TXGroup();
			group.setCreatorId(mCursor
					.getInt(mCursor
							.getColumnIndex("CreatorId")));
			group.setDescription(mCursor
					.getString(mCursor
							.getColumnIndex("GroupDes")));
			group.setName(mCursor.getString(mCursor
					.getColumnIndex("GroupName")));
			group.setId(mCursor.getInt(mCursor
					.getColumnIndex("GroupId")));
			group.setNickName(mCursor
					.getString(mCursor
							.getColumnIndex("MasterNickName")));
			group.setNotificationPermission(mCursor
					.getInt(mCursor
							.getColumnIndex("NotificationEnabled")));
			group.setMemberCount(mCursor.getInt(mCursor
					.getColumnIndex("MemberCount")));
			group.setCity(mCursor.getString(mCursor
					.getColumnIndex("City")));
			group.setCommentsCount(mCursor.getInt(mCursor
					.getColumnIndex("CommentsCount")));
			group.setDetailJson(mCursor.getString(mCursor
					.getColumnIndex("Details")));
			group.setFollowerCount(mCursor
					.getInt(mCursor
							.getColumnIndex("FollowerCount")));
			group.setLikeCount(mCursor.getInt(mCursor
					.getColumnIndex("LikeCount")));
			group.setMemberRequestCount(mCursor
					.getInt(mCursor
							.getColumnIndex("AppliedCount")));
			group.setSchoolId(mCursor
					.getString(mCursor
							.getColumnIndex("SchoolId")));
			group.setSchool(mCursor.getString(mCursor
					.getColumnIndex("School")));
			group.setSocialGroupType(mCursor
					.getString(mCursor
							.getColumnIndex("SocialGroupType")));
			group.setJoined(mCursor.getInt(mCursor
					.getColumnIndex("IsJoined")));
			group.setLikedByMe(mCursor
					.getString(mCursor
							.getColumnIndex("IsLiked")));
			group.setFollwedByMe(mCursor
					.getInt(mCursor
							.getColumnIndex("IsFollowed")));
			group.setCreatorName(mCursor
					.getString(mCursor
							.getColumnIndex("CreatorName")));
			group.setGroupType(mCursor.getString(mCursor
					.getColumnIndex("Type")));

		}
		mCursor.close();
		return group;
	}

	/**
	 * Returns the school's files with Status 6 or 4, ordered by Status descending, so all Status 6
	 * rows come before the Status 4 rows.
	 */
	public List<TXFiles> getPendingFiles(int id, String schoolId) {
		Cursor mCursor = database.query(
				"TXFiles",
				null,
				"(Status=? or Status=?) and SchoolId = ?  order by Status desc",
				new String[] { "6", "4", schoolId},
				null, null, null);
		 List<TXFiles> list = new ArrayList<TXFiles>();
		if (mCursor.getCount() > 0) {
			 mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXFiles file = new TXFiles();
				file.id = mCursor.getString(mCursor
						.getColumnIndex("FileID"));
				file.uuid = mCursor.getString(mCursor
						.getColumnIndex("FileUUID"));
				file.createTimeLong = mCursor.getLong(mCursor
						.getColumnIndex("CreatedTime"));
				file.length = mCursor.getInt(mCursor
						.getColumnIndex("FileSize"));
				file.name = mCursor.getString(mCursor
						.getColumnIndex("FileName"));
				file.localPath = mCursor.getString(mCursor
						.getColumnIndex("FileLocalPath"));
				file.typei = mCursor.getInt(mCursor
						.getColumnIndex("FileType"));
				file.status = mCursor.getInt(mCursor
						.getColumnIndex("Status"));
				file.downloadSize = mCursor
						.getLong(mCursor
								.getColumnIndex("DownloadSize"));
				file.isFolder = false;
				list.add(file);
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		return list;
	}

	/**
	 * Runs three updates in order. First, SendStatus 1 messages become SendStatus 3 with
	 * ProcessStatus 5. Second, MessageType 1 messages at ProcessStatus 8 or 7 become 2. Third,
	 * those at 4 or 1 become 5. A MessageType 1 message that had SendStatus 1 and ProcessStatus 8
	 * already holds 5 after the first step, so the second step no longer matches it and it ends at
	 * 5.
	 */
	public void resetSendingMessages(int masterUserId) {
		ContentValues values = new ContentValues();
		values.put("SendStatus",
				3);
		values.put("ProcessStatus",
				5);
		database.update("TXChatMessages", values,
				"MasterUserId=? and SendStatus=?",
				new String[] { masterUserId + "", "1" });

		// Clearing values keeps SendStatus out of the later updates, which change ProcessStatus
		// only.
		values.clear();
		values.put("ProcessStatus",
				2);
		database.update("TXChatMessages", values,
				"MasterUserId=? and MessageType=? and (ProcessStatus=? or ProcessStatus=?)",
				new String[] { masterUserId + "",
						"1", "8", "7" });

		values.clear();
		values.put("ProcessStatus",
				5);
		database.update("TXChatMessages", values,
				"MasterUserId=? and MessageType=? and (ProcessStatus=? or ProcessStatus=?)",
				new String[] { masterUserId + "",
						"1", "4", "1" });
	}

	/**
	 * Messages are deleted first because their subquery finds the sessions' IndexIds. If the
	 * sessions were deleted first, the subquery would be empty and the messages would remain.
	 * Neither statement tests SchoolId, so the scope is cleared in every school.
	 */
	public void deleteSessionsByScope(int scopeType, int masterUserId) {
		String sql1 = "DELETE FROM TXChatMessages WHERE SessionIndexID in ("
				+ "SELECT IndexId FROM TXChatSessions WHERE ScopeType ="
				+ scopeType + " AND MasterUserId = " + masterUserId
				+ ")";
		String sql2 = "DELETE FROM TXChatSessions WHERE ScopeType = "
				+ scopeType + " AND MasterUserId = " + masterUserId;
		database.execSQL(sql1);
		database.execSQL(sql2);
	}

	/**
	 * Returns the user's sessions in every school listed for them in TXSchools except schoolId.
	 * Sessions whose SchoolId has no TXSchools row with this MasterUserId are left out. Bind
	 * arguments fill the placeholders in order, so masterUserId is passed twice: once for the
	 * sessions and once for the subquery.
	 */
	public List<TXSession> getSessionsExcludingSchool(int masterUserId,
			int scopeType, String schoolId) {
		List<TXSession> list = new ArrayList<TXSession>();
		Cursor mCursor = null;
		String clause = "SchoolId in ("
				+ "select SchoolId from TXSchools where MasterUserId = ?"
				+ " and SchoolId <>?" + ")";
		String orderBy = "LastMessageDate desc";
		if (scopeType != -1) {
			mCursor = database.query("TXChatSessions", null,
					"MasterUserId = ? and ScopeType = ?"
							+ " and " + clause + " order by " + orderBy,
					new String[] { masterUserId + "", scopeType + "",
							masterUserId + "", schoolId }, null, null, null);
		} else {
			mCursor = database.query("TXChatSessions", null,
					"MasterUserId = ? " + " and "
					+ clause + " order by " + orderBy, new String[] { masterUserId + "",
							masterUserId + "", schoolId }, null, null, null);
		}
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TXSession s = new TXSession();
				s.setId(mCursor.getInt(mCursor
						.getColumnIndex("SessionId")));
				s.setName(mCursor.getString(mCursor
						.getColumnIndex("SessionName")));
				s.setHistoryMessageCount(mCursor
						.getInt(mCursor
								.getColumnIndex("NewMessageNumber")));
				s.setLastMessageId(mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageId")));
				s.setLastMessageDegest(mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageDegest")));
				s.lastMessageSenderName = mCursor
						.getString(mCursor
								.getColumnIndex("LastMessageSenderName"));
				s.lastMessageSenderId = mCursor
						.getInt(mCursor
								.getColumnIndex("LastMessageSenderId"));

				s.setSessionType(mCursor.getInt(mCursor
						.getColumnIndex("SessionType")));
				s.lastMessageType = mCursor
						.getInt(mCursor
								.getColumnIndex("LastMessageType"));
				s.setScopeType(mCursor
						.getInt(mCursor
								.getColumnIndex("ScopeType")));
				s.setSessionThumbnailId(mCursor
						.getString(mCursor
								.getColumnIndex("SessionThumbnailId")));
				s.indexID = mCursor.getInt(mCursor
						.getColumnIndex("IndexId"));
				s.lastMessageDate = mCursor
						.getLong(mCursor
								.getColumnIndex("LastMessageDate"));
				list.add(s);
				mCursor.moveToNext();
			}
		}

		mCursor.close();
		return list;
	}

	/**
	 * For MessageType 500, ProcessStatus 11 becomes 15 and 12 becomes 16. Neither target value is
	 * matched by the other update, so the two updates give the same result in either order.
	 */
	public void resetTransferStatus(int masterUserId) {
		ContentValues values = new ContentValues();
		values.put("ProcessStatus",
				15);
		database.update("TXChatMessages", values,
				"MasterUserId=? and MessageType=? and ProcessStatus=?",
				new String[] { masterUserId + "",
						"500",
						"11" });

		values.clear();
		values.put("ProcessStatus",
				16);
		database.update("TXChatMessages", values,
				"MasterUserId=? and MessageType=? and ProcessStatus=?",
				new String[] { masterUserId + "",
						"500",
						"12" });
	}

	/**
	 * Moves the school's files with Status 3 or 2 to Status 1, which leaves them out of
	 * getPendingFiles.
	 */
	public void resetFileStatus(int masterUserId, String schoolId) {
		ContentValues values = new ContentValues();
		values.put("Status",
				1);
		database.update(
				"TXFiles",
				values,
				"(Status=? or Status=?) and SchoolId = ?",
				new String[] { "3",
						"2", schoolId});
	}

	/**
	 * Deletes the group rows with that GroupId for every master user and school, and returns the
	 * number removed.
	 */
	public long deleteGroup(int groupId) {
		long result = database.delete("TXGroups", "GroupId = ?",
				new String[] { groupId + "" });
		return result;
	}

	/**
	 * Blanks the last-message fields and unread count of SessionId 0 in ScopeType 2, then deletes
	 * that session's messages. The update has no school filter and clears the session in every
	 * school. The message delete uses the IndexId that findSessionIndex finds for the given school
	 * only. If that lookup finds nothing it returns -1, and the delete then targets SessionIndexID
	 * -1.
	 */
	public void clearSession(int masterUserId, String schoolId) {
		ContentValues values = new ContentValues();
		values.put("NewMessageNumber", 0);
		values.put("LastMessageId", "");
		values.put("LastMessageDegest", "");
		values.put("NewMessageNumber", 0);
		values.put("LastMessageSenderName", "");
		values.put("LastMessageSenderId", 0);
		values.put("LastMessageDate", 0);
		values.put("LastMessageType", 0);

		database.update("TXChatSessions", values,
				"SessionId = ? and ScopeType = ? and MasterUserId = ?",
				new String[] { 0 + "", "2",
						masterUserId + "" });
		int sessionIndex = findSessionIndex(0, masterUserId,
				2, schoolId);
		database.delete(
				"TXChatMessages",
				"SessionIndexID = ? and MasterUserId = ?",
				new String[] { sessionIndex + "", masterUserId + "" });
	}

	/**
	 * Saves users one at a time with no enclosing transaction. A null list throws
	 * NullPointerException, while null entries are passed over by saveUser's null check.
	 */
	public void saveUsers(List<TXUser> users, int userId) {
		for (TXUser u : users) {
			saveUser(u, userId);
		}
	}

	/**
	 * Saves groups one at a time. Null entries are passed over by saveGroup's check, and a null
	 * list throws NullPointerException.
	 */
	public void saveGroups(List<TXGroup> groups, int userId) {
		for (TXGroup group : groups) {
			saveGroup(group, userId);
		}
	}
}
