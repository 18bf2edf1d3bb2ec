/*
 * Builds and posts status-bar notifications for incoming messages, but only while the app is in
 * the background. Chat messages use the sender as title and a body chosen by message type. Tapping
 * one opens the matching chat room when the message's session is stored locally, otherwise the
 * main screen. System messages use a fixed title and a body composed by
 * buildActivityNotificationText from the fields of the message subclass. Each notification id is
 * also the PendingIntent request code, so reusing an id replaces both the earlier notification and
 * its tap intent.
 */
package com.cyvitec.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageActivityCanceled;
import com.cyvitec.model.TXMessageActivityCloseApproved;
import com.cyvitec.model.TXMessageActivityClosed;
import com.cyvitec.model.TXMessageActivityClosingRefused;
import com.cyvitec.model.TXMessageActivityClosingRequest;
import com.cyvitec.model.TXMessageActivityCrowdFunding;
import com.cyvitec.model.TXMessageActivityDistribute;
import com.cyvitec.model.TXMessageActivityEvent;
import com.cyvitec.model.TXMessageCoinsAssign;
import com.cyvitec.model.TXMessageCommentEvent;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

	/**
	 * Cancels every notification this app currently shows, chat and system alike.
	 */
	public static void cancelAllNotifications(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	public static void showMessageNotification(Context context, TXMessage message) {
		if (!AppUtils.isAppInBackground(context))
			return;

		NotificationCompat.Builder mBuilder = null;

		// The title is always the sender name, and the body defaults to it too, so types not
		// matched below show just the name. Plain text shows the message content itself. The other
		// listed types show the name followed by a localized phrase, for example the sender name
		// plus the file phrase for a file message.
		String title = message.senderName;
		String text = message.senderName;
		if (message.type == TXMessageType.MessageText) {
			text = (String) message.content();
		} else if (message.type == TXMessageType.MessageFile) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_file_notification);
		} else if (message.type == TXMessageType.MessageNotes) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_note_notification);
		} else if (message.type == TXMessageType.MessageImage) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_image_notification);
		} else if (message.type == TXMessageType.MessageComment) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_comment_notification);
		} else if (message.type == TXMessageType.MessageAddFriendAnswer) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_add_friend_answer_notification);
		} else if (message.type == TXMessageType.MessageAddFriendsRequest) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_add_friend_notification);
		} else if (message.type == TXMessageType.MessageMomentIntroduction) {
			text = message.senderName
					+ context
							.getString(ResourceIds2.message_moment_notification);
		}

		Intent intent = null;
        int id =0;
        // A message with a school id opens the chat room for its session when that session is
        // stored locally. Any other message opens the main screen.
        if(message.schoolId != null) {

            intent = new Intent(context, TXGroupsChatRoomActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			TXSession sessionForIntent = null;
			List<TXSession> sessions = new ArrayList<TXSession>();
			// Sessions are fetched for the current user and the message's school and matched by
			// indexID. The match is attached under the same "session" extra that openChatRoom
			// uses.
			sessions = DataManager.getInstance().getSessions(UserSession.getInstance().user.getId(), -1, message.schoolId);
			for(TXSession session: sessions){
				if(session.indexID == message.sessionIndexID){
					intent.putExtra("session", session);
					sessionForIntent = session;
					break;
				}
			}
			if (sessionForIntent != null) {
				// Offsetting the session index gives one stable id per session, for example
				// indexID 5 gives id 7. A newer message in the same session therefore replaces its
				// earlier notification instead of stacking.
				id = sessionForIntent.indexID + 2;
			} else {
				// No stored session matches, so the chat-room intent is dropped and the main
				// screen opens instead, under a time-based id.
				intent = new Intent(context, TXMainActivity.class);
				// Casting the current milliseconds to int keeps only the low 32 bits, which may be
				// negative. The value only serves to make successive ids usually differ.
				id = (int) (new Date().getTime());
			}

		}
		else {
            intent = new Intent(context, TXMainActivity.class);
            id = (int) (new Date().getTime());
		}

        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and
        // intent before creating this one, so a reused session id carries the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);  
		
		// Auto-cancel removes the notification once it is tapped.
		mBuilder = new NotificationCompat.Builder(context).setSmallIcon(
                DrawableIds.ic_launcher).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).setAutoCancel(true);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = mBuilder.getNotification();
		// Posting under an id that is already shown replaces that notification.
		mNotificationManager.notify(id, notification);
	}
	
	public static void showSystemNotification(Context context, TXMessage message) {
		if (!AppUtils.isAppInBackground(context))
			return;
		
		NotificationCompat.Builder mBuilder = null;
		// System notifications always use the fixed system title and always open the main screen.
		// The time-based id makes each one appear separately rather than replacing the last.
		String title = context.getString(ResourceIds2.system_notification);
		String text = buildActivityNotificationText(context, message);

		Intent intent = new Intent(context, TXMainActivity.class);
        int id = (int) (new Date().getTime());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder = new NotificationCompat.Builder(context).setSmallIcon(
                DrawableIds.ic_launcher).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).setAutoCancel(true);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = mBuilder.getNotification();
		mNotificationManager.notify(id, notification);
	}
	
	/**
	 * Composes the body for event messages by casting the message to the subclass that matches its
	 * type. It then fills a localized template with the nickname, plus the amount for funding,
	 * distribution and assignment; assignment also passes the school name. Any type or event value
	 * not matched here returns the sender name.
	 */
	private static String buildActivityNotificationText(Context context, TXMessage message) {
		String text = message.senderName;
		
		if (message.type == TXMessageType.MessageActivityEvent) {
			TXMessageActivityEvent aMessage = (TXMessageActivityEvent)message;
			// The event string selects the template. An unknown event leaves the body as the
			// sender name.
			if (aMessage.getEvent().equals("approve")) {
				text = context.getString(ResourceIds2.activity_notification_approve, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("invite")) {
				text = context.getString(ResourceIds2.activity_notification_invite, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("invite-other")) {
				text = context.getString(ResourceIds2.activity_notification_invite_ohter, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("invite-sponsor")) {
				text = context.getString(ResourceIds2.activity_notification_invite_sponsor, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("join")) {
				text = context.getString(ResourceIds2.activity_notification_join, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("kickout")) {
				text = context.getString(ResourceIds2.activity_notification_kickout, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("leave")) {
				// Leave and refuse append the reason after a colon only when it is non-empty. For
				// example, reason "busy" yields the template text followed by ":busy", while an
				// empty or null reason adds nothing.
				text = context.getString(ResourceIds2.activity_notification_leave, aMessage.getCreatorNickName()) + (TextUtils.isEmpty(aMessage.getReason()) ? "" : ":" + aMessage.getReason());
			} else if (aMessage.getEvent().equals("new")) {
				text = context.getString(ResourceIds2.activity_notification_new, aMessage.getCreatorNickName());
			} else if (aMessage.getEvent().equals("refuse")) {
				text = context.getString(ResourceIds2.activity_notification_refuse, aMessage.getCreatorNickName()) + (TextUtils.isEmpty(aMessage.getReason()) ? "" : ":" + aMessage.getReason());
			}
		} else if (message.type == TXMessageType.MessageActivityCanceled) {
			TXMessageActivityCanceled aMessage = (TXMessageActivityCanceled) message;
			text = context.getString(ResourceIds2.activity_notification_canceld, aMessage.getNickName());
		} else if (message.type == TXMessageType.MessageActivityCloseApproved) {
			TXMessageActivityCloseApproved aMessage = (TXMessageActivityCloseApproved) message;
			text = context.getString(ResourceIds2.activity_notification_close_approved_message, aMessage.getNickName());
		} else if (message.type == TXMessageType.MessageActivityClosed) {
			TXMessageActivityClosed aMessage = (TXMessageActivityClosed) message;
			text = context.getString(ResourceIds2.activity_notification_closed_message, aMessage.getNickName());
		} else if (message.type == TXMessageType.MessageActivityClosingRefused) {
			TXMessageActivityClosingRefused aMessage = (TXMessageActivityClosingRefused) message;
			text = context.getString(ResourceIds2.activity_notification_close_refused_message, aMessage.getNickName()) + (TextUtils.isEmpty(aMessage.getReason()) ? "" : ":" + aMessage.getReason());
		} else if (message.type == TXMessageType.MessageActivityClosingRequest) {
			TXMessageActivityClosingRequest aMessage = (TXMessageActivityClosingRequest) message;
			text = context.getString(ResourceIds2.activity_notification_close_responsor, aMessage.getNickName());
		} else if (message.type == TXMessageType.MessageActivityCrowdFunding) {
			TXMessageActivityCrowdFunding aMessage = (TXMessageActivityCrowdFunding) message;
			text = context.getString(ResourceIds2.activity_notification_crowd_funding, aMessage.getNickName(), aMessage.getAmount());
		} else if (message.type == TXMessageType.MessageActivityDistribute) {
			TXMessageActivityDistribute aMessage = (TXMessageActivityDistribute) message;
			text = context.getString(ResourceIds2.activity_notification_distribute, aMessage.getNickName(), aMessage.getAmount());
		} else if (message.type == TXMessageType.MessageCoinsAssign) {
			TXMessageCoinsAssign aMessage = (TXMessageCoinsAssign) message;
			text = context.getString(ResourceIds2.activity_notification_assign, aMessage.getNickName(), aMessage.getSchoolName(), aMessage.getAmount());
		} else if (message.type == TXMessageType.MessageCommentEvent) {
			TXMessageCommentEvent aMessage = (TXMessageCommentEvent) message;
			// target type: 1 moment, 2 activity, 0 social group; comment type: 1 praise, 2 reply, 0 comment
			if (aMessage.getTargetType().equals("1")) {
				if (aMessage.getCommentType().equals("1")) {
					text = context.getString(ResourceIds2.moment_notification_parise, aMessage.getCreatorNickName());
				} else if (aMessage.getCommentType().equals("2")) {
					// Comments and replies append a colon and the comment content, while praise
					// uses the template alone. The reply template is the same for every target
					// type.
					text = context.getString(ResourceIds2.comment_notification_reply, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				} else if (aMessage.getCommentType().equals("0")) {
					text = context.getString(ResourceIds2.moment_notification_comment, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				}
			} else if (aMessage.getTargetType().equals("2")) {
				if (aMessage.getCommentType().equals("1")) {
					text = context.getString(ResourceIds2.activity_notification_parise, aMessage.getCreatorNickName());
				} else if (aMessage.getCommentType().equals("2")) {
					text = context.getString(ResourceIds2.comment_notification_reply, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				} else if (aMessage.getCommentType().equals("0")) {
					text = context.getString(ResourceIds2.activity_notification_comment, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				}
			} else if (aMessage.getTargetType().equals("0")) {
				if (aMessage.getCommentType().equals("1")) {
					text = context.getString(ResourceIds2.social_group_notification_parise, aMessage.getCreatorNickName());
				} else if (aMessage.getCommentType().equals("2")) {
					text = context.getString(ResourceIds2.comment_notification_reply, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				} else if (aMessage.getCommentType().equals("0")) {
					text = context.getString(ResourceIds2.social_group_notification_comment, aMessage.getCreatorNickName()) + ":" + aMessage.getContent();
				}
			}
		} else if (message.type == TXMessageType.MessageSocialGroupEvent) {
			TXMessageSocialGroupEvent aMessage = (TXMessageSocialGroupEvent) message;
			if (aMessage.getEvent().equals("request")) {
				text = context.getString(ResourceIds2.social_group_notification_join_reuqest, aMessage.getNickName());
			} else if (aMessage.getEvent().equals("approve")) {
				text = context.getString(ResourceIds2.social_group_notification_approved, aMessage.getNickName());
			} else if (aMessage.getEvent().equals("refuse")) {
				text = context.getString(ResourceIds2.social_group_notification_refused, aMessage.getNickName());
				// Unlike the other refusals, this reason is joined with a localized label instead
				// of a colon, and only when AppUtils.isEmpty reports it non-empty.
				if (!AppUtils.isEmpty(aMessage.getReason())) {
					text += context.getString(ResourceIds2.social_group_refuse_reason) + aMessage.getReason();
				}
			}
		}
		
		return text;
	}
}
