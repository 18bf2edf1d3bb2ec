/*
 * Routes each parsed socket message to the handling it needs. Chat messages get a session, an
 * optional time stamp entry, storage and a choice of notification and drawbar display.
 * Notification-type messages become stored notification records, profile messages update stored
 * users, and an offline notice ends the session and shows a blocking dialog. SocketCallback calls
 * these handlers in a fixed order and stops at the first that returns true. handleGroupMessage
 * stores a group id in postTo, which GroupProfileFetcher later reads on its own thread.
 */
package com.cyvitec.web.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.LogUtil;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.DeviceInfo;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageActivityClosingRefused;
import com.cyvitec.model.TXMessageActivityEvent;
import com.cyvitec.model.TXMessageCommentEvent;
import com.cyvitec.model.TXMessageFileUploaded;
import com.cyvitec.model.TXMessageMomentEvent;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXMessageTimeStamp;
import com.cyvitec.model.TXMessageUserProfile;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ResponseParser;
import com.cyvitec.service.responses.TXOfflineNotificationResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.NotificationHelper;
import com.cyvitec.util.SessionUtils;
import com.cyvitec.web.socket.WebCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ServiceStatus {

	/**
	 * Used to stop the service, build the offline dialog and start the logon activity.
	 * SocketCallback passes the message service itself.
	 */
	Context context;
	/**
	 * Holds the group id of the last type 121 message. The background fetcher reads it when it
	 * runs, so a later group message that arrives before the fetch starts replaces the id it uses.
	 */
	int postTo;

	public ServiceStatus(Context context) {
		this.context = context;
	}

	/**
	 * Returns a time stamp entry when the message is more than 120000 ms from the session's
	 * reference time, otherwise null. History messages compare against time parsed from stored
	 * text; live ones compare against getLastMessageDate. The difference is absolute, so older history
	 * messages also qualify. Example: 150000 ms apart gives a stamp; 90000 ms does not.
	 */
	public static TXMessageTimeStamp buildTimeStamp(TXRecievedMessage serverMessage,
			long sessionId, Context context) {
		long lastMessageDate;
		TXMessageTimeStamp timeStamp = null;
		serverMessage.getMessageDate();
		if (serverMessage.isHistoryMessage()) {
			lastMessageDate = AppUtils.uuidTime(DataManager
					.getInstance().getLastMessageId(sessionId));
		} else {
			lastMessageDate = DataManager.getInstance().getLastMessageDate(sessionId);
		}
		// a time stamp entry is added when more than two minutes passed since the last message
		if (serverMessage != null
				&& Math.abs(serverMessage.getMessageDate() - lastMessageDate) > 2 * 60 * 1000) {
			timeStamp = new TXMessageTimeStamp();
			// The stamp gets a fresh UUID and the incoming message's own date, not the size of the
			// gap.
			timeStamp.messageId = AppUtils.generateUuid().toString();
			timeStamp.messageDate = serverMessage.getMessageDate();
			timeStamp.sessionIndexID = sessionId;
		}
		return timeStamp;
	}

	/**
	 * Turns a received chat or file-status message into a SessionMessageBundle, stores it and
	 * hands it to the chosen MessageManager. Along the way it decides whether to raise a system
	 * notification and whether the drawbar may show the message. Returns null only on the general
	 * path, when toMessage gives no client message. Otherwise it returns the bundle, even when no
	 * manager is available to post it.
	 */
	public SessionMessageBundle handleChatMessage(TXRecievedMessage serverMessage,
			Context context) {
		// Both flags start true, and the checks below only ever switch them off.
		boolean showInNotification = true;
		boolean showInDrawbar = true;

		TXApplication application = (TXApplication) AppConfig.getContext();

		MessageManager messageManager;
		// Scope type 1 uses the main message sender, and any other scope uses the nearby sender.
		// The chosen manager also receives the final postRecordAndCleanup.
		if(serverMessage.getScopeType() == 1){
			messageManager=application.getMessageSender();
		}else{
			messageManager=application.getNearbySender();
		}
		serverMessage.setSendState(TXMessage.MESSAGE_SEND_SUCCESS);
		// History messages replace the arrival time set by SocketCallback with the time taken from
		// their id. buildTimeStamp then compares that date with the stored reference.
		if (serverMessage.isHistoryMessage()) {
			serverMessage.setMessageDate(AppUtils
					.uuidTime(serverMessage.getMessageIDText()));
		}

		SessionMessageBundle bundle = new SessionMessageBundle();
		// Types 123, 125 and 126 only update the process status of an already stored resource
		// message, to processed, cancelled and failed respectively. They skip session lookup,
		// storage and notification, and the cast expects toMessage to return a
		// TXMessageFileUploaded for them.
		if (serverMessage.getType() == 123) {
			TXMessageFileUploaded clientMessage = (TXMessageFileUploaded) MessageManager.toMessage(serverMessage);
			clientMessage.processStatus = TXMessage.TXProcessStatus_Processed;
			DataManager.getInstance().updateMessageResource(
					TXMessage.TXProcessStatus_Processed,
					clientMessage.resourceUUID,
					clientMessage.getMessageID());
			bundle.message = clientMessage;
		} else if (serverMessage.getType() == 125) {
			TXMessageFileUploaded clientMessage = (TXMessageFileUploaded) MessageManager.toMessage(serverMessage);
			clientMessage.processStatus = TXMessage.TXProcessStatus_CancelProcess;
			DataManager.getInstance().updateMessageResource(
					TXMessage.TXProcessStatus_CancelProcess,
					clientMessage.resourceUUID,
					clientMessage.getMessageID());
			bundle.message = clientMessage;
		} else if (serverMessage.getType() == 126) {
			TXMessageFileUploaded clientMessage = (TXMessageFileUploaded) MessageManager.toMessage(serverMessage);
			clientMessage.processStatus = TXMessage.TXProcessStatus_FailedProcess;
			DataManager.getInstance().updateMessageResource(
					TXMessage.TXProcessStatus_FailedProcess,
					clientMessage.resourceUUID,
					clientMessage.getMessageID());
			bundle.message = clientMessage;
		} else {

			LogUtil.error("TEST", "!!sendBroadcastMessage!!");
			// The session must be resolved first because findSessionIndex needs its id. The
			// session's IndexId becomes sessionIndexID for both the time stamp and the message.
			TXSession session = SessionUtils.getSessionForMessage(
					serverMessage, context,
					1, messageManager.handler);
			int sessionIndexId = DataManager.getInstance().findSessionIndex(
					session.getId(),
					UserSession.getInstance().user.getId(),
					serverMessage.getScopeType(), serverMessage.getSchoolId());
			TXMessageTimeStamp timeStamp = ServiceStatus.buildTimeStamp(
					serverMessage, sessionIndexId, context);
			// The time stamp is stored before the message it introduces and is tagged with that
			// message's school.
			if (timeStamp != null) {
				TXRecievedMessage message = MessageManager
						.toReceivedMessage(timeStamp);
				message.setSchoolId(serverMessage.getSchoolId());
				MessageManager.storeMessage(context, message);
			}
			bundle.session = session;
			bundle.message = MessageManager.toMessage(serverMessage);
			bundle.timeStamp = timeStamp;

			// For type 1 messages in scope 1, a resource UUID sets process status 2 and copies the
			// UUID onto the stored message. Without a UUID the status is 1. The stored record and
			// the bundle copy get the same status.
			if ((serverMessage.getType() == 1)
					&& (serverMessage.getScopeType() == 1)) {
				if(bundle.message.resourceUUID!=null){
					serverMessage.setProcessStatus(2);
					serverMessage.setResourceUUID(bundle.message.resourceUUID);
					bundle.message.processStatus = 2;
				}
				else{
					serverMessage.setProcessStatus(1);
					bundle.message.processStatus = 1;
				}
			}
			// Storage comes before the null check below. A message that toMessage cannot convert
			// is still stored, then returns null without being posted.
			serverMessage.setSessionIndexID(sessionIndexId);
			MessageManager.storeMessage(context, serverMessage);

			if (bundle.message == null) {
				return null;
			}
			// An answered friend request updates the record flags and fetches and stores that
			// sender's profile.
			if (bundle.message.type == TXMessage.TXMessageType.MessageAddFriendAnswer) {
				DataManager.getInstance().updateRelationType(
						1,
						bundle.message.senderID,
						UserSession.getInstance().user.getId());
				AppUtils.fetchUserProfileAsync(bundle.message.senderID);
			}
			// These two fields are set on the bundle copy. The stored record already received
			// sessionIndexID above.
			bundle.message.messageNo = serverMessage.getMessageNo();
			bundle.message.sessionIndexID = sessionIndexId;

			// messages posted to a group never show in the drawbar; the group's permission decides the notification
			if (bundle.message.postTo > 0) {

				TXGroup group = TXDataManager.getInstance().getGroupByKey(
						UserSession.getInstance().user.getId(),
						bundle.message.postTo,
						serverMessage.getSchoolId());
				if (group != null) {
					System.out.println(String.format(
							"=================showInNotification:permission:%d",
							group.getNotificationPermission()));
					// Permission 1 turns off the system notification for this group. Any other
					// value, or a group not found, leaves it on.
					if (group.getNotificationPermission() == 1) {
						showInNotification = false;
					}
				}
				showInDrawbar = false;
			}
			// Messages from a school other than the session's current one never reach the drawbar.
			// The session schoolId must be non-null for this equals call.
			if (!UserSession.getInstance().schoolId.equals(serverMessage
					.getSchoolId())) {
				showInDrawbar = false;
			}
			TXSchool school = TXDataManager.getInstance().getSchool(
					serverMessage.getSchoolId(),
					UserSession.getInstance().user.getId());
			// A system notification needs a known school with allowMessageNotification 0, and
			// showInNotification still true. Otherwise, while the app is in the background, the
			// drawbar is turned off as well. Example: a direct message from the current school,
			// with allowMessageNotification 1 and the app in front, keeps showInDrawbar true and
			// raises no system notification.
			if (school != null && school.allowMessageNotification == 0
					&& showInNotification) {
				NotificationHelper.showMessageNotification(context,bundle.message);
			} else {
				if (AppUtils.isAppInBackground(context)) {
					showInDrawbar = false;
				}
			}
		}
		// History messages never reach the drawbar, and this includes the file-status types
		// handled above.
		if(serverMessage.isHistoryMessage()){
			showInDrawbar=false;
		}
		// Every path posts through postRecordAndCleanup, the file-status branches included, as
		// long as the application supplied a manager.
		if (messageManager != null) {
			messageManager.postRecordAndCleanup(bundle,showInDrawbar);
		}
		return bundle;
	}

	/**
	 * Each call starts a new thread. The fetcher reads postTo when it runs, not when this method
	 * is called.
	 */
	public void fetchGroupProfile() {
		Thread thread = new Thread(new GroupProfileFetcher(this));
		thread.start();
	}

	/**
	 * Called for type 121 messages. When SyncManager has no group for the id, the profile is
	 * fetched in the background, and dispatch in SocketCallback continues without waiting.
	 */
	public void handleGroupMessage(TXRecievedMessage message) {
		postTo = message.getPostTo();
		TXGroup group = SyncManager.getInstance().getGroup(this.context,
				postTo);
		if (group == null) {
			this.fetchGroupProfile();
		}
	}

	/**
	 * SocketCallback uses this to skip duplicates. A message id already stored for this school and
	 * user is not handled again.
	 */
	public boolean containsMessage(String id,String schoolId, int userId) {
		return DataManager.getInstance().messageExists(id,schoolId,userId);
	}



	/**
	 * Claims every type 127 message and returns true even when the content is empty or fails to
	 * parse, so dispatch stops here. The Base64-decoded JSON updates only the private-chat LAN
	 * address, port and SSID of a user already stored. Unlike type 128, an unknown user is not
	 * created.
	 */
	public boolean handleProfileUpdate(TXRecievedMessage message) {
		if (message.getType() == 127) {
			String content = message.getMessageContent();
			content=AppUtils.decodeBase64String(content);
			if (!AppUtils.isEmpty(content)) {
				Gson gson = new Gson();
				try {
					TXMessageUserProfile profile = gson.fromJson(content,
							TXMessageUserProfile.class);
					TXUser user = DataManager.getInstance().getUser(
							profile.getId(),
							UserSession.getInstance().user.getId(),
							UserSession.getInstance().schoolId);
					if (user != null) {
						user.setPrivateChatIp(profile.getLanIp());
						user.setPrivateChatPort(profile.getPort());
						user.setPrivateChatSSID(profile.getSsid());
						DataManager.getInstance().saveUser(user,
								UserSession.getInstance().user.getId());
					}
				} catch (Exception e) {
					// Any parse or storage error is logged and swallowed, and the message still
					// counts as handled.
					e.printStackTrace();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Claims the fourteen listed types and returns true for them whatever happens next. Each one
	 * becomes a TXRecievedNotification saved for the current user, with creator, event type and
	 * target filled in for the known event subclasses. Group events may also update the stored
	 * group. The bundle is posted, with an optional system notification, only when
	 * saveNotification returns false.
	 */
	public boolean handleNotification(TXRecievedMessage serverMessage,
			Context context) {
		if (serverMessage.getType() == 134
				|| serverMessage.getType() == 133
				|| serverMessage.getType() == 131
				|| serverMessage.getType() == 139
				|| serverMessage.getType() == 138
				|| serverMessage.getType() == 140
				|| serverMessage.getType() == 132
				|| serverMessage.getType() == 141
				|| serverMessage.getType() == 142
				|| serverMessage.getType() == 143
				|| serverMessage.getType() == 144
				|| serverMessage.getType() == 145
				|| serverMessage.getType() == 401
				|| serverMessage.getType() == 402) {

			serverMessage.setProcessStatus(101);
			SessionMessageBundle bundle = new SessionMessageBundle();
			bundle.message = MessageManager.toMessage(serverMessage);
			if (bundle.message != null) {
				TXRecievedNotification notification = new TXRecievedNotification();
				notification.setId(serverMessage.getMessageIDText());
				notification.setType(serverMessage.getType());
				notification.setRead(false);
				notification.setContent(serverMessage.getMessageContent());
				notification.setSchoolId(serverMessage.getSchoolId());
				notification.setGroupId(serverMessage.getGroupId());
				// This flag goes to saveNotification. It is true only for comment type "1", for
				// social group events "follow", "request", "invite" and "join", and for activity
				// events.
				boolean showInNotification = false;
				if (bundle.message.type == TXMessage.TXMessageType.MessageCommentEvent) {
					TXMessageCommentEvent commentEvent = (TXMessageCommentEvent) bundle.message;
					notification.setCreatorId(commentEvent.getCreatorId());
					notification.setEventType(commentEvent.getCommentType());
					notification.setTargetId(commentEvent.getTargetId());
					if (commentEvent.getCommentType().equals("1")) {
						showInNotification = true;
					} else {
						showInNotification = false;
					}
				} else if (bundle.message.type == TXMessage.TXMessageType.MessageSocialGroupEvent) {
					TXMessageSocialGroupEvent groupEvent = (TXMessageSocialGroupEvent) bundle.message;
					notification.setCreatorId(groupEvent.getUserId());
					notification.setEventType(groupEvent.getEvent());
					notification.setTargetId(groupEvent.getGroupId() + "");
					if (groupEvent.getEvent().equals("follow")
							|| groupEvent.getEvent().equals("request")
							|| groupEvent.getEvent().equals("invite")
							|| groupEvent.getEvent().equals("join")) {
						showInNotification = true;
					} else {
						showInNotification = false;
					}
				} else if (bundle.message.type == TXMessage.TXMessageType.MessageMommentEvent) {
					TXMessageMomentEvent momentEvent = (TXMessageMomentEvent) bundle.message;
					notification.setCreatorId(momentEvent.getCreatorId());
					notification.setEventType(momentEvent.getEvent());
					notification.setTargetId(momentEvent.getTargetId());
					showInNotification = false;
				} else if (bundle.message.type == TXMessage.TXMessageType.MessageActivityClosingRefused) {
					TXMessageActivityClosingRefused refuseEvent = (TXMessageActivityClosingRefused) bundle.message;
					notification.setCreatorId(refuseEvent.getUserId());
					notification.setTargetId(refuseEvent.getActivity().getId());
					showInNotification = false;
				} else if (bundle.message.type == TXMessage.TXMessageType.MessageActivityEvent) {
					TXMessageActivityEvent activityEvent = (TXMessageActivityEvent) bundle.message;
					notification.setCreatorId(activityEvent.getCreatorId());
					notification.setEventType(activityEvent.getEvent());
					notification.setTargetId(activityEvent.getActivity() == null ? ""
							: activityEvent.getActivity().getId());
					showInNotification = true;
				}
				// This result decides below whether the bundle is posted: false leads to posting,
				// and true skips it.
				boolean saved = TXDataManager.getInstance().saveNotification(
						notification, UserSession.getInstance().user.getId(),
						showInNotification);
				MessageManager messageManager = ((TXApplication) AppConfig
						.getContext()).getMessageSender();

				// Approve and invite events mark the event's group as joined and save it. Join
				// events add one to the stored member count, looking the group up under the
				// session's school. Example: a stored group with 12 members becomes 13.
				if (bundle.message.type == TXMessage.TXMessageType.MessageSocialGroupEvent) {
					TXMessageSocialGroupEvent groupEvent = (TXMessageSocialGroupEvent) bundle.message;
					if (groupEvent.getEvent().equals("approve")
							|| groupEvent.getEvent().equals("invite")) {
						TXGroup group = groupEvent.getGroup();
						if (group != null) {
							group.setIsJoined(true);
							TXDataManager.getInstance().saveGroup(group,
									UserSession.getInstance().user.getId());
						}
					} else if(groupEvent.getEvent().equals("join")){
						TXGroup group=TXDataManager.getInstance().getGroupByKey(
								UserSession.getInstance().user.getId(), groupEvent.getGroupId(), 
								UserSession.getInstance().schoolId);
						if(group!=null){
							group.setMemberCount(group.getMemberCount()+1);
							TXDataManager.getInstance().updateGroup(group,
									UserSession.getInstance().user.getId(), 
									UserSession.getInstance().schoolId);
							
						}
					}
				}
				// Posting needs the main message sender and an unsaved result. A system
				// notification also needs a known school with allowMessageNotification 0 and a
				// group whose permission is not 1. The record is posted either way.
				if (messageManager != null) {
					if (!saved) {
						TXSchool school = TXDataManager.getInstance().getSchool(
								notification.getSchoolId(),
								UserSession.getInstance().user.getId());
						TXGroup group = TXDataManager.getInstance()
								.getGroupByKey(
										UserSession.getInstance().user.getId(),
										notification.getGroupId(),
										notification.getSchoolId());
						boolean showInDrawbar = true;
						if (group != null) {
							if (group.getNotificationPermission() == 1) {
								showInDrawbar = false;
							}
						}
						if (school != null
								&& school.allowMessageNotification == 0) {
							if (showInDrawbar) {
								NotificationHelper.showSystemNotification(context,bundle.message);
							}
						}
						messageManager.postRecord(bundle);
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Claims every type 128 message. Its Base64 JSON profile either refreshes the private-chat
	 * fields of a stored user or creates a new user from the full profile. The user is then saved
	 * and passed to the nearby service's updateUser. Errors are logged, and the method still
	 * returns true.
	 */
	public boolean handleUserProfileMessage(TXRecievedMessage message) {
		if (message.getType() == 128) {
			String content = AppUtils.decodeBase64String(message.getMessageContent());
			if (!AppUtils.isEmpty(content)) {
				Gson gson = new Gson();
				try {
					TXMessageUserProfile profile = gson.fromJson(content,
							TXMessageUserProfile.class);
					TXUser user = DataManager.getInstance().getUser(
							profile.getId(),
							UserSession.getInstance().user.getId(),
							UserSession.getInstance().schoolId);
					// For a stored user only the LAN address, port and SSID change, and nickname,
					// avatar and the other fields stay as stored.
					if (user != null) {
						user.setPrivateChatIp(profile.getLanIp());
						user.setPrivateChatPort(profile.getPort());
						user.setPrivateChatSSID(profile.getSsid());
					} else {
						user = new TXUser(profile.getId());
						user.setSignature(profile.getAutograph());
						user.setAvatarId(profile.getAvatarId());
						user.setAvatarThumbnailId(profile.getAvatarThumbnailId());
						user.setHobby(profile.getHobby());
						user.setPrivateChatIp(profile.getLanIp());
						user.setPrivateChatPort(profile.getPort());
						user.setPrivateChatSSID(profile.getSsid());
						user.setNickName(profile.getNickName());
						user.setSchool(profile.getSchool());						
					}
					DataManager.getInstance().saveUser(user,
							UserSession.getInstance().user.getId());
					TXApplication application = (TXApplication) AppConfig.getContext();
					application.peekNearbyService().updateUser(user);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Recognises type 900 and has no side effects.
	 */
	public boolean isPingMessage(TXRecievedMessage message) {
		if (message.getType() == 900) {
			return true;
		}
		return false;
	}

	/**
	 * Handles type 120, an offline notice carrying Base64 JSON. It returns false and changes
	 * nothing when the affected user is not the session user or the notice names this device.
	 * Otherwise it clears the session, releases the nearby component, stops the message service,
	 * closes the socket and shows a blocking alert that leads back to logon, and returns true.
	 */
	@SuppressLint("SimpleDateFormat") 
	public boolean handleOfflineNotification(TXRecievedMessage message) {
		boolean result = false;
		if (message.getType() == 120) {
			String content = AppUtils.decodeBase64String(message.getMessageContent());
			TXOfflineNotificationResponse response = (TXOfflineNotificationResponse) ResponseParser
					.parseResponse(content,
							TXOfflineNotificationResponse.class);
			if (response.getAffectedUserId() != UserSession.getInstance().user.getId()) {
				return result;
			}

			// the logon that caused this notice came from this device
			if (response.getInfo().getDeviceId() != null &&
					response.getInfo().getDeviceId().equals(DeviceInfo.getDeviceId())) {
				return result;
			}

			// The session is cleared only after the checks above have read its user id.
			UserSession.getInstance().clear();
			TXApplication application = (TXApplication) AppConfig.getContext();
			application.releaseNearby();
			Intent messageServiceIntent = new Intent(context,
					TXMessageService.class);
			context.stopService(messageServiceIntent);
			WebCache.disconnect();
			result = true;
			String pattern = context.getString(ResourceIds2.user_offline_content);
			// The logon time arrives as text in GMT. It is parsed in GMT and reformatted in the
			// device's default zone, so 10:00:00 GMT shows as 18:00:00 on a device set to GMT+8.
			// If parsing fails, the raw text is shown unchanged.
			SimpleDateFormat formatGMT = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			formatGMT.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String logonTime="";
			try {
				logonTime=format.format(formatGMT.parse(response.getInfo().getLogonTime()));
			} catch (ParseException e) {				
				e.printStackTrace();
			    logonTime = response.getInfo().getLogonTime();
			}
			
			
			// An empty device name is replaced by a localised other-device label before it is
			// formatted into the pattern with the logon time.
			String deviceAbbr = response.getInfo().getDevice();
			if (AppUtils.isEmpty(deviceAbbr)) {
				deviceAbbr = context.getString(ResourceIds2.user_offline_other_device);
			}
			String content1 = String.format(pattern, logonTime,
					deviceAbbr);
			Dialog alertDialog = new AlertDialog.Builder(context)
					.setTitle(ResourceIds2.user_offline_title)
					.setMessage(content1)
					.setPositiveButton(
							ResourceIds2.user_back_to_logon,
							new LogonRedirectClickListener(this)
							).create();
			// TYPE_SYSTEM_ALERT lets the dialog appear from a service context with no activity
			// window. Because it is not cancellable by back or outside touches, the button is the
			// only way out.
			alertDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
			
		}
		return result;
	}
}
