/*
 * Finds, creates and persists local chat sessions and starts chats. The sign of a session id picks
 * its kind: a positive group id for groups, the negated user id for one-to-one chats, and 0 for
 * the nearby-all channel. The get methods return the stored session for the current user and
 * school, or insert a new one. startChatWithUsers opens a one-to-one chat for a single user. For
 * several users it shows a loading dialog and runs CreateGroupTask, which calls getGroupSession,
 * buildGroupInviteMessage and openChatRoom once the server has created the group.
 */
package com.cyvitec.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.AppConfig;
import com.cyvitec.model.TXAddFriendToGroupMessage;
import com.cyvitec.model.TXAddFriendToGroupMessage.UserInfo;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class SessionUtils {

	/**
	 * Looks up the group's session for the current user and school. If none exists it builds one
	 * from the group's name and id, plus the first photo's thumbnail when the group's
	 * base64-encoded JSON detail lists photos, then inserts it so later calls find it.
	 */
	public static TXSession getGroupSession(TXGroup group, int scopeType) {
		TXSession session = DataManager.getInstance().getSession(
				group.getId(),
				UserSession.getInstance().user.getId(),
				scopeType, UserSession.getInstance().schoolId);
		if (session == null) {
			session = new TXSession();
			session.setSessionType(1);
			session.setName(group.getName());
			session.setId(group.getId());
			session.setScopeType(scopeType);
			TXDetail detail = AppUtils.parseJson(AppUtils
					.decodeBase64String(group.getDetailJson()),
					TXDetail.class);
			if (detail != null && detail.getPhotos() != null
					&& detail.getPhotos().size() > 0) {
				session.setSessionThumbnailId(detail.getPhotos().get(0)
						.getAvatarThumbnailId());
			}
			DataManager.getInstance().insertSessionRecord(
					session,
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
		}
		return session;
	}

	/**
	 * Returns the session a received message belongs to, creating it when absent, or null for a
	 * null message. In every case it copies the message's last-message fields, the scope and the
	 * given history count onto the session and writes it back. A name not known locally is filled
	 * with a placeholder, and a profile fetch is requested with uiHandler.
	 */
	public static TXSession getSessionForMessage(TXRecievedMessage receivedMessage,
            Context context, int historyMessageCount, Handler uiHandler) {
        if (receivedMessage == null)
            return null;

        TXSession session = DataManager.getInstance().getSession(receivedMessage.getPostTo(),
                UserSession.getInstance().user.getId(),
                receivedMessage.getScopeType(), receivedMessage.getSchoolId());
        if (session == null) {
            session = new TXSession();
            // 会话类型(1.群组,2.个人单聊)
            session.setId(receivedMessage.getPostTo());
            // A negative target id is a one-to-one chat with user -postTo, matching
            // getUserSession; for example, postTo -42 looks up user 42.
            if (receivedMessage.getPostTo() < 0) {
                session.setSessionType(2);
                TXUser user = DataManager.getInstance()
                        .getUser(-receivedMessage.getPostTo(),
                        		UserSession.getInstance().user.getId(),
                        		receivedMessage.getSchoolId());
                if (user != null) {
                    session.setName(user.getSchoolNickname());
                } else {
                	session.setName(receivedMessage.getSenderName());
                	LogUtil.error("TEST", "Update Session Name -->" + receivedMessage.getSenderName());
                    SyncManager.getInstance().fetchUserProfile(
                            -receivedMessage.getPostTo(), uiHandler);
                }
            } else if(receivedMessage.getPostTo() == 0) {
                session.setName(AppConfig.getContext().getResources().getString(ResourceIds2.nearby_all));
                session.setSessionType(1);
            } else {
                TXGroup group = SyncManager.getInstance().getGroup(context,
                        receivedMessage.getPostTo());
                if (group != null) {
                    session.setName(group.getName());
                    // Only groups whose type is "1" take a thumbnail from the detail photos.
                    if (group.getGroupType().equals("1")) {
                        TXDetail detail = CommonUtils
                                .parseJson(
                                        CommonUtils.decodeBase64String(group
                                                .getDetailJson()),
                                        TXDetail.class);
                        if (detail != null && detail.getPhotos() != null
                                && detail.getPhotos().size() > 0) {
                            session.setSessionThumbnailId(detail.getPhotos()
                                    .get(0).getAvatarThumbnailId());
                        }
                    }
                } else {
                    String name = null;
                    // Type 121 is the type that buildGroupInviteMessage sets. When its add-friend
                    // info has exactly two entries they supply the group name and the sender name,
                    // and no group profile fetch is requested.
                    if (receivedMessage.getType() == 121) {
                        ArrayList<String> dataArray = receivedMessage
                                .getAddFriendToGroupMessageInfo();
                        if (dataArray.size() == 2) {
                            name = dataArray.get(0);
                            receivedMessage.setSenderName(dataArray.get(1));
                        }
                    }

                    if (name == null) {
                        name = AppConfig.getContext().getString(
                                ResourceIds2.common_group_name);
                        SyncManager.getInstance().fetchGroupProfile(
                                receivedMessage.getPostTo(), uiHandler);
                    }
                    session.setName(name);
                }
                session.setSessionType(1);
            }
       }
        // These updates run for existing sessions too, so the stored record always carries the
        // latest message.
        session.lastMessageDate = receivedMessage.getMessageDate();
        session.lastMessageSenderId = receivedMessage.getSenderID();
        session.setLastMessageDegest(receivedMessage.getMessageContent());
        session.setLastMessageId(receivedMessage.getMessageIDText());
        session.lastMessageSenderName = receivedMessage.getSenderName();
        session.lastMessageType = receivedMessage.getType();
        session.setScopeType(receivedMessage.getScopeType());
        session.setHistoryMessageCount(historyMessageCount);
        DataManager.getInstance().insertSessionRecord(session,
                UserSession.getInstance().user.getId(), receivedMessage.getSchoolId());
        return session;
    }

	public static TXSession getUserSession(TXUser user, int scopeType) {
		TXSession session = DataManager.getInstance().getSession(-user.getId(),
				UserSession.getInstance().user.getId(), scopeType, UserSession.getInstance().schoolId);
		if (session == null) {
			session = new TXSession();
			session.setSessionType(2);
			session.setName(user.getNickName());
			session.setId(-user.getId());
			session.setScopeType(scopeType);
			session.setSessionThumbnailId(user.getAvatarThumbnailId());
			DataManager.getInstance().insertSessionRecord(session,
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
		}
		return session;
	}

	/**
	 * The context must be an Activity, since it is cast and finished after the chat room starts,
	 * which removes the calling screen from the back stack.
	 */
	public static void openChatRoom(Context mContext, TXSession session) {
		Intent intent = new Intent();
		intent.setClass(mContext, TXGroupsChatRoomActivity.class);
		intent.putExtra("session", session);
		mContext.startActivity(intent);
		((Activity) mContext).finish();
	}

	private static void openChatWithUser(Context mContext, TXUser user) {
		openChatRoom(mContext, SessionUtils.getUserSession(user, 1));
	}

	private static void createGroupWithUsers(Context mContext,
			List<TXUser> users) {
		List<Integer> uids = new ArrayList<Integer>();
		ArrayList<UserInfo> userInfoList = new ArrayList<UserInfo>();

		// The default name joins the current user's nickname and each member's nickname with "、".
		// With an empty list the loop is skipped and the name ends in the separator.
		String name = UserSession.getInstance().user.getNickName()
				+ "、";
		int size = users.size();
		for (int i = 0; i < size; i++) {
			TXUser user = users.get(i);
			uids.add(user.getId());
			if (i == size - 1)
				name += user.getNickName();
			else
				name += user.getNickName() + "、";
			UserInfo userInfo = new UserInfo();
			userInfo.nickName = user.getNickName();
			userInfo.userId = user.getId();
			userInfoList.add(userInfo);
		}
		// Names are capped at 50 characters, and any name that reaches 50 has its last three
		// replaced by "...". For example, a 60-character join becomes its first 47 characters plus
		// "...", and an exactly 50-character name is shortened the same way.
		name = name.substring(0, name.length() > 50 ? 50 : name.length());
		if (name.length() == 50) {
			StringBuilder groupName = new StringBuilder(name);
			groupName.replace(47, 50, "...");
			name = groupName.toString();
		}
		LoadingDialog.show(mContext, ResourceIds2.contact_group_creating);
		CreateGroupTask task = new CreateGroupTask(name, uids, userInfoList,
				mContext);
		// The serial executor runs group creations one at a time.
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
	}

	public static void startChatWithUsers(Context mContext, List<TXUser> users,
			Handler uiHandler) {
		// A null list does nothing, while an empty list falls through to group creation.
		if (users != null) {
			if (users.size() == 1) {
				openChatWithUser(mContext, users.get(0));
			} else {
				createGroupWithUsers(mContext, users);
			}
		}
	}

	/**
	 * Builds the invite message shown in a new group's chat: a fresh UUID id, the current time,
	 * and content that is the base64 of a JSON TXAddFriendToGroupMessage naming the invited users
	 * and the current user as inviter. Both the outer message and its payload carry the session
	 * index, which ties the message to that session.
	 */
	static TXRecievedMessage buildGroupInviteMessage(TXGroup group, ArrayList<UserInfo> users, int sessionIndexId) {
		TXRecievedMessage returnMessage = new TXRecievedMessage();
		returnMessage.setMessageIDText(AppUtils.generateUuid().toString());
		returnMessage.setHistoryTag("no");
		returnMessage.setMessageDate(AppUtils.currentTime());
		returnMessage.setType(121);
		returnMessage.setGroupId(group.getId());
		returnMessage.setPostTo(group.getId());
		returnMessage.setSchoolId(UserSession.getInstance().schoolId);
		returnMessage.setSessionIndexID(sessionIndexId);

		TXAddFriendToGroupMessage message = new TXAddFriendToGroupMessage();
		message.users = users;
		message.groupName = group.getName();
		message.groupId = group.getId();
		message.addUserId = UserSession.getInstance().user.getId();
		message.addNickName = UserSession.getInstance().user.getNickName();
		message.sessionIndexID = sessionIndexId;

		String json = AppUtils.toJson(message);
		String messageContent = AppUtils.encodeBase64String(json);
		returnMessage.setMessageContent(messageContent);
		return returnMessage;
	}
}
