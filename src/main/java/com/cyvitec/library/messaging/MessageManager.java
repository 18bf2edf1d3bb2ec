/*
 * Converts between typed chat messages and the Base64-encoded records kept in the database, and
 * moves outgoing messages and files through storage. Received or stored records become typed
 * messages in toMessage and toNotificationMessage, and typed messages become records in
 * toReceivedMessage. Outgoing messages go through persistOutgoing, which stores them with a
 * session index and, when needed, a timestamp row. sendQueued and sendImmediately pass messages to
 * sendByType, which calls per-type hooks that are empty here. Listeners are kept in two lists, and
 * notifications are posted to the shared handler as SessionNotifyTask or SecondaryNotifyTask.
 */
package com.cyvitec.library.messaging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAddFriendToGroupMessage;
import com.cyvitec.model.TXDismissGroupMessage;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXLeaveGroupMessage;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageActivity;
import com.cyvitec.model.TXMessageActivityCanceled;
import com.cyvitec.model.TXMessageActivityCloseApproved;
import com.cyvitec.model.TXMessageActivityClosed;
import com.cyvitec.model.TXMessageActivityClosingRefused;
import com.cyvitec.model.TXMessageActivityClosingRequest;
import com.cyvitec.model.TXMessageActivityCrowdFunding;
import com.cyvitec.model.TXMessageActivityDistribute;
import com.cyvitec.model.TXMessageActivityEvent;
import com.cyvitec.model.TXMessageAddAll;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.model.TXMessageAddFriendAnswer;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.model.TXMessageCoinsAssign;
import com.cyvitec.model.TXMessageComment;
import com.cyvitec.model.TXMessageCommentEvent;
import com.cyvitec.model.TXMessageDeleteFriends;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageFileUploaded;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageListening;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.model.TXMessageMomentEvent;
import com.cyvitec.model.TXMessageNotFriend;
import com.cyvitec.model.TXMessageSetSchoolAdmin;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXMessageTimeStamp;
import com.cyvitec.model.TXMessageTransferSchool;
import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.model.TXSession;
import com.cyvitec.nearby.net.ImageMessage;
import com.cyvitec.service.ResponseParser;
import com.cyvitec.service.requests.TXAddFriendAnsweredRequest;
import com.cyvitec.service.requests.TXCommentMessageRequest;
import com.cyvitec.service.requests.TXFriendsDeleteRequest;
import com.cyvitec.service.requests.TXSendAddFriendAnswerRequest;
import com.cyvitec.service.responses.TXAddFriendAnsweredResponse;
import com.cyvitec.service.responses.TXCommentMessageResponse;
import com.cyvitec.service.responses.TXFileMessageSendResponse;
import com.cyvitec.service.responses.TXFileUploadResponse;
import com.cyvitec.service.responses.TXImageMessageSendResponse;
import com.cyvitec.service.responses.TXSendAddFriendAnswerResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.SessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManager {

	/**
	 * Primary listeners, with the newest first, because addListener inserts at index 0 and skips
	 * duplicates.
	 */
	ArrayList<MessageListener> listeners = new ArrayList<MessageListener>();
	/**
	 * Secondary listeners, kept in a separate list with the same newest-first, no-duplicates rule
	 * as the primary list.
	 */
	ArrayList<MessageListener> secondaryListeners = new ArrayList<MessageListener>();

	/**
	 * The immediate flag only matters for files and images. When true they go straight to
	 * onFileSend or onImage. When false they are wrapped in a one-element list and handed to
	 * uploadFiles or uploadImages.
	 */
	private void sendByType(TXMessage message, boolean immediate) {
		// State and date are stamped on every message before dispatch, including types that match
		// no branch below and are then dropped.
		message.sendState = 1;
		message.messageDate = AppUtils.currentTime(); // 发送时间都记成现在
		ArrayList<TXMessageFile> fl = null;
		// Each branch casts to the concrete class that goes with the enum value, so a message
		// whose type does not match its class fails here with a ClassCastException.
		if (message.type == TXMessageType.MessageText) {
			onText((TXMessageText) message);
		} else if (message.type == TXMessageType.MessageFile) {
			if (immediate) {
				onFileSend((TXMessageFile) message);
			} else {
				fl = new ArrayList<TXMessageFile>();
				fl.add((TXMessageFile) message);
				uploadFiles(fl);
			}
		} else if (message.type == TXMessageType.MessageImage) {
			if (immediate) {
				onImage((TXMessageImage) message);
			} else {
				ArrayList<TXMessageImage> il = new ArrayList<TXMessageImage>();
				il.add((TXMessageImage) message);
				uploadImages(il);
			}
		} else if (message.type == TXMessageType.MessageNotes) {
			// notes are not sent from here
		} else if (message.type == TXMessageType.MessageComment) {
			onComment((TXMessageComment) message);
		} else if (message.type == TXMessageType.MessageAddAllToGroup) {
			onAddAll((TXMessageAddAll) message);
		} else if (message.type == TXMessageType.MessageMomentIntroduction) {
			onMoment((TXMessageMoment) message);
		} else if (message.type == TXMessageType.MessageActivityIntroduction) {
			onActivity((TXMessageActivity) message);
		}
	}

	/**
	 * Empty hook that sendByType calls for text messages. With no override in a subclass, text
	 * sends do nothing past the state and date stamping.
	 */
	public void onText(TXMessageText message) {
	}

	public void onComment(TXMessageComment message) {
	}

	public void onAddFriend(TXMessageAddFriend message) {
	}

	public void onAddFriendRequest(TXMessageAddFriendRequest message) {
	}

	public void onDeleteFriends(TXMessageDeleteFriends message) {
	}

	public void onVoiceCall(TXMessageVoiceCall message){
		
	}
	
	public void onAddAll(TXMessageAddAll message) {
	}

	public void onMoment(TXMessageMoment message) {
	}

	public void onActivity(TXMessageActivity message) {
	}

	public void onImage(TXMessageImage message) {
	}

	public void onFileSend(TXMessageFile message) {
	}

	/**
	 * Returns null when the file is missing or AppUtils.createPhotoInfo throws. The exception is
	 * printed, not rethrown. sizeMode is not read.
	 */
	public ImageInfo loadImageInfo(String path, ImageSizeMode sizeMode) {
		ImageInfo info = null;
		try {
			// The third size argument is 50 when this instance is a MessageSender2 and 20
			// otherwise. The other arguments are fixed.
			if (AppUtils.fileExists(path)) {
				info = AppUtils.createPhotoInfo(path, 50,
						(this instanceof MessageSender2 ? 50 : 20), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public void uploadImages(List<TXMessageImage> list) {
	}

	/**
	 * A null message is ignored. On a failed database insert nothing is cached and the message
	 * content is not updated.
	 */
	public void downloadFile(TXMessageFile msgFile, Context context) {
		// Prepares the file record for a download: a new id, the current time and status 4. It
		// then inserts the record and rewrites the message content so that it points at the local
		// copy.
		if (msgFile != null) {
			msgFile.file.id = AppUtils.generateUuid().toString();
			msgFile.file.createTimeLong = AppUtils.currentTime();
			msgFile.file.status = 4;
			// The local file name uses the file's current uuid, or the new id when it has none.
			// Either way it is placed in the download directory, followed by the extension taken
			// from the file name.
			if (msgFile.file.uuid == null) {
				msgFile.file.localPath = AppConfig.getDownloadDir()
						+ msgFile.file.id
						+ AppUtils.getFileExtension(msgFile.file.name);
			} else {
				msgFile.file.localPath = AppConfig.getDownloadDir()
						+ msgFile.file.uuid
						+ AppUtils.getFileExtension(msgFile.file.name);
			}
			// This runs after localPath is built, so the path keeps the uuid the file had before.
			// From here on the file record carries the message's resourceUUID.
			msgFile.file.uuid = msgFile.resourceUUID;
			msgFile.file.typei = FileUtils.getFileTypeCode(msgFile.file.name);

			// The later steps run only when insertFile returns something other than -1.
			if (DataManager.getInstance().insertFile(msgFile.file,
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId) != -1) {

				TXFileMessageSendResponse sendResponse = new TXFileMessageSendResponse(
						msgFile.resourceUUID == null ? msgFile.file.uuid
								: msgFile.resourceUUID, msgFile.file.name);
				sendResponse.setFileId(msgFile.file.id);
				sendResponse.setFileSize(msgFile.file.length);
				sendResponse.setLocalPath(msgFile.file.localPath);
				// The content is rebuilt in the same type-1 format that toMessage parses:
				// TXFileMessageSendResponse JSON, then Base64. Reloading the message then yields
				// the new file id, size and local path.
				String contentString = AppUtils.encodeBase64String(new Gson()
						.toJson(sendResponse));
				DataManager.getInstance().updateMessageContent(contentString,
						msgFile.messageId);
				FileManager.getInstance().addToCache(msgFile.file);
			}
		}
	}

	/**
	 * A null list is ignored. Each file gets a fresh id, the current time and status 2 before it
	 * is inserted. A failed insert is only logged, and the loop moves on to the next file.
	 */
	public void uploadFiles(List<TXMessageFile> files) {
		if (files != null) {
			for (TXMessageFile msgFile : files) {
				msgFile.file.createTimeLong = AppUtils.currentTime();
				msgFile.file.id = AppUtils.generateUuid().toString();
				msgFile.file.status = 2;
				// The file goes into the FileManager cache only when the insert succeeds.
				if (DataManager.getInstance().insertFile(msgFile.file,
						UserSession.getInstance().user.getId(),
						UserSession.getInstance().schoolId) == -1)
					LogUtil.error("cyvitec", "Error insert "
							+ msgFile.file.name + " into database");
				else {
					FileManager.getInstance().addToCache(msgFile.file);
				}
				// The transfer starts only if the cache holds the file under its new id. Status 2
				// is set again on the cached object itself before transfer() is called.
				if (FileManager.getInstance().getFile(msgFile.file.id) != null) {
					FileManager.getInstance().getFile(msgFile.file.id).status = 2;
					FileManager.getInstance().getFile(msgFile.file.id)
							.transfer();
				}
			}
		}
	}

	public void uploadImageFiles(List<String> paths) {

	}

	/**
	 * The list must not be null. An empty list sends nothing. Each id gets its own clone with a
	 * new UUID, which is sent immediately.
	 */
	public void sendToGroups(TXMessage message, List<Integer> groupIndexes) {
		if (groupIndexes.size() > 0) {
			for (int groupId : groupIndexes) {
				String sender = UserSession.getInstance().user.getNickName();
				// The sender name is the user's nickname unless the id is positive and the group
				// has a non-empty nickname. Example: for ids [0, 7], the clone for 0 uses the user
				// nickname, and the clone for 7 uses group 7's nickname if one is set.
				if (groupId > 0) {
					TXGroup group = DataManager.getInstance().getGroup(groupId,
							UserSession.getInstance().user.getId());
					if (!AppUtils.isEmpty(group.getNickName())) {
						sender = group.getNickName();
					}
				}
				// Cloning keeps each group's copy separate, so the per-group postTo, messageId and
				// sender do not leak between copies or into the original.
				TXMessage m = message.cloneMessage();
				m.senderID = UserSession.getInstance().user.getId();
				m.senderName = sender;
				m.messageId = AppUtils.generateUuid().toString();
				m.postTo = groupId;
				m.scopeType = message.scopeType;
				sendImmediately(m);
			}
		}
	}

	public void startFileUpload(TXMessage message) {

	}

	public void cancelDownload(TXMessageFile message) {

	}

	public void cancelFileTransfer(TXMessageFile message) {

	}

	public void loadImageInfos(List<String> paths) {

	}

	/**
	 * Returns true only when the database update reports more than zero affected rows.
	 */
	public boolean updateMessageState(String requestId, TXMessage message,
			int sendState, int processStatus) {
		// The row is looked up by requestId, or by the message's own id when requestId is null.
		// Its id is then set to message.messageId along with the two state values.
		return DataManager.getInstance()
				.updateMessageIdAndState(
						requestId == null ? message.messageId : requestId,
						message.messageId,
						sendState,
						processStatus) > 0;
	}

	/**
	 * Converts a stored or received record into its typed message.
	 * 
	 * @param rm
	 */
	public static TXMessage toMessage(TXRecievedMessage rm) {
		// Stays null for any type code not handled below, so the caller gets null and none of the
		// shared fields are copied.
		TXMessage message = null;

		// The content is decoded once here. Each branch then reads this text as plain text, a
		// number or JSON, depending on the type code.
		String messageContent = AppUtils.decodeBase64String(rm
				.getMessageContent());
		if (rm.getType() == 0) {
			TXMessageText messageText = new TXMessageText(messageContent);
			message = messageText;
		} else if (rm.getType() == 1) {
			// Type 1 (file): the file details come from the JSON. The record's resourceUUID, when
			// present, takes precedence over the UUID stored in the JSON.
			TXFileMessageSendResponse md = ((TXFileMessageSendResponse) ResponseParser
					.parseResponse(messageContent,
							TXFileMessageSendResponse.class));
			TXFiles tf = new TXFiles();
			tf.length = md.getFileSize();
			tf.name = md.getFileName();
			// The chosen uuid is also copied to mf.resourceUUID below, so the file and the message
			// agree on one UUID.
			tf.uuid = rm.getResourceUUID() == null ? md.getFileUUID() : rm
					.getResourceUUID();
			tf.localPath = md.getLocalPath();
			tf.id = md.getFileId();

			TXMessageFile mf = new TXMessageFile(tf);

			message = mf;
			mf.resourceUUID = tf.uuid;
		} else if (rm.getType() == 3) {
			// Two image formats share type 3. Scope 1 holds send-response JSON and any other scope
			// holds ImageMessage JSON. Records written by toReceivedMessage with scope 0 or 1 are
			// saved as scope 1, so they take this first branch.
			if (rm.getScopeType() == 1) {
				TXImageMessageSendResponse txRes = (TXImageMessageSendResponse) ResponseParser
						.parseResponse(messageContent,
								TXImageMessageSendResponse.class);
				TXMessageImage mImage = new TXMessageImage(
						txRes.getThumbnailImageUUID(),
						txRes.getOriginalImageUUID(),
						txRes.getThumbnailImageExt(),
						txRes.getOriginalImageExt());
				mImage.setAspectRatio(txRes.getAspectRatio());
				message = mImage;
			} else {
				// Only this format carries image sizes. File extensions are left null.
				ImageMessage im = ImageMessage.parse(messageContent);
				TXMessageImage mImage = new TXMessageImage(im.getThumbnailId(),
						im.getOriginId(), null, null);
				mImage.setOriginImageSize(im.getOriginSize());
				mImage.setThumbnailImageSize(im.getThumbnailSize());
				mImage.setAspectRatio(im.getAspectRatio());
				message = mImage;
			}
		} else if (rm.getType() == 100) {
			message = new TXMessageAddFriend(messageContent);
		} else if (rm.getType() == 102) {
			message = new TXMessageAddFriendRequest(messageContent);
			// Only scope-1 records hold the JSON request fields. Within that JSON the request text
			// is Base64 a second time, so it is decoded again.
			if (rm.getScopeType() == 1) {
				TXSendAddFriendAnswerResponse txRes = (TXSendAddFriendAnswerResponse) ResponseParser
						.parseResponse(messageContent,
								TXSendAddFriendAnswerResponse.class);
				((TXMessageAddFriendRequest) message).requestText = AppUtils
						.decodeBase64String(txRes.getRequestTextBase64());
				((TXMessageAddFriendRequest) message).requestToken = txRes
						.getRequestToken();
				((TXMessageAddFriendRequest) message).requestUserId = txRes
						.getRequestUserId();
			}
		} else if (rm.getType() == 101) {
			// With scope 1 the answer fields come from the JSON. Otherwise only the answerer's
			// name and id are filled, taken from the record's sender fields.
			if (rm.getScopeType() == 1) {
				TXAddFriendAnsweredResponse txRes = (TXAddFriendAnsweredResponse) ResponseParser
						.parseResponse(messageContent,
								TXAddFriendAnsweredResponse.class);
				message = new TXMessageAddFriendAnswer(txRes.getAnswerName());
				((TXMessageAddFriendAnswer) message).answer = txRes
						.getAnswer();
				((TXMessageAddFriendAnswer) message).answerUserId = txRes
						.getAnswerUserId();
			} else {
				message = new TXMessageAddFriendAnswer(rm.getSenderName());
				((TXMessageAddFriendAnswer) message).answerUserId = rm
						.getSenderID();
			}
		} else if (rm.getType() == 200) {
			message = new TXMessageTimeStamp();
		} else if (rm.getType() == 4) {
			message = new TXMessageComment();
			TXCommentMessageResponse txRes = (TXCommentMessageResponse) ResponseParser
					.parseResponse(messageContent,
							TXCommentMessageResponse.class);
			((TXMessageComment) message).setBookFileName(txRes
					.getBookFileName());
			((TXMessageComment) message).setBookFileSize(txRes
					.getBookFileSize());
			((TXMessageComment) message).setCommentTextBase64(txRes
					.getCommentTextBase64());
			((TXMessageComment) message).setOriginalImageUuids(txRes
					.getOriginalImageUuids());
		} else if (rm.getType() == 201) {
			// The content must be a decimal integer, or Integer.parseInt throws
			// NumberFormatException, which is not caught here.
			message = new TXMessageNotFriend();
			((TXMessageNotFriend) message).userId = Integer
					.parseInt(messageContent);
		} else if (rm.getType() == 301) {
			message = new TXMessageListening();
		} else if (rm.getType() == 500) {
			message = new TXMessageVoiceCall(messageContent);
		} else if (rm.getType() == 133) {
			// The event and activity types below are read straight from the content JSON into
			// their own classes. The same codes are handled the same way in toNotificationMessage.
			message = AppUtils.parseJson(messageContent,
					TXMessageMomentEvent.class);
		} else if (rm.getType() == 132) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityEvent.class);
		} else if (rm.getType() == 134) {
			message = AppUtils.parseJson(
					messageContent, TXMessageCommentEvent.class);
		} else if (rm.getType() == 131) {
			message = AppUtils.parseJson(
					messageContent, TXMessageSocialGroupEvent.class);
		} else if (rm.getType() == 135) {
			message = new TXMessageAddAll(rm.getPostTo());
		} else if (rm.getType() == 136) {
			message = new TXMessageMoment();
			TXMoment momentItem = AppUtils.parseJson(messageContent,
					TXMoment.class);
			((TXMessageMoment) message).moment = momentItem;
		} else if (rm.getType() == 137) {
			message = new TXMessageActivity();
			TXActivity xa = AppUtils.parseJson(messageContent,
					TXActivity.class);
			((TXMessageActivity) message).activity = xa;
		} else if (rm.getType() == 139) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosingRefused.class);
		} else if (rm.getType() == 138) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosingRequest.class);
		} else if (rm.getType() == 140) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosed.class);
		} else if (rm.getType() == 141) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCanceled.class);
		} else if (rm.getType() == 142) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCloseApproved.class);
		} else if (rm.getType() == 143) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCrowdFunding.class);
		} else if (rm.getType() == 144) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityDistribute.class);
		} else if (rm.getType() == 145) {
			message = AppUtils.parseJson(
					messageContent, TXMessageCoinsAssign.class);
		} else if (rm.getType() == 401) {
			message = AppUtils.parseJson(
					messageContent, TXMessageTransferSchool.class);
		} else if (rm.getType() == 402) {
			message = AppUtils.parseJson(
					messageContent, TXMessageSetSchoolAdmin.class);
		} else if (rm.getType() == 123) {
			TXFileUploadResponse txRes = (TXFileUploadResponse) ResponseParser
					.parseResponse(messageContent, TXFileUploadResponse.class);
			message = new TXMessageFileUploaded();
			((TXMessageFileUploaded) message).resourceUUID = txRes
					.getResourceUUID();
			((TXMessageFileUploaded) message).setMessageID(txRes
					.getMessageID());
		} else if (rm.getType() == 126) {
			TXFileUploadResponse txRes = (TXFileUploadResponse) ResponseParser
					.parseResponse(messageContent, TXFileUploadResponse.class);
			message = new TXMessageFileUploaded();
			((TXMessageFileUploaded) message).setMessageID(txRes
					.getMessageID());
		} else if (rm.getType() == 125) {
			TXFileUploadResponse txRes = (TXFileUploadResponse) ResponseParser
					.parseResponse(messageContent, TXFileUploadResponse.class);
			message = new TXMessageFileUploaded();
			((TXMessageFileUploaded) message).setMessageID(txRes
					.getMessageID());
		} else if (rm.getType() == 121) {
			Gson g = new Gson();
			try {
				// A parse failure, or JSON that yields null (the type assignment then throws), is
				// caught and printed. The message stays null and the shared fields are skipped.
				message = g.fromJson(messageContent,
						TXAddFriendToGroupMessage.class);
				message.type = TXMessageType.MessageAddFriendsToGroup;
				message.isSystemMessage = true;
				message.showOnTop = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (rm.getType() == 122) {
			Gson g = new Gson();
			try {
				message = g.fromJson(messageContent,
						TXLeaveGroupMessage.class);
				message.type = TXMessageType.MessageLeaveGroup;
				message.isSystemMessage = true;
				message.showOnTop = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (rm.getType() == 124) {
			// Type 124 reads no content. The message is built with flags only, like the other
			// group system messages.
			message = new TXDismissGroupMessage();
			message.type = TXMessageType.MessageDismissGroup;
			message.isSystemMessage = true;
			message.showOnTop = true;
		}

		// The shared header fields are copied from the record for every handled type. The final
		// sendState comes from the record.
		if (message != null) {
			message.sendState = 2;
			message.postTo = rm.getPostTo();
			message.senderName = rm.getSenderName();
			message.senderID = rm.getSenderID();
			message.messageId = rm.getMessageIDText();
			message.scopeType = rm.getScopeType();
			message.sendState = rm.getSendState();
			message.messageNo = rm.getMessageNo();
			message.processStatus = rm.getProcessStatus();
			message.messageDate = rm.getMessageDate();
			message.schoolId = rm.getSchoolId();
		}
		return message;
	}

	/**
	 * Handles only the event, activity, coin and school codes, the same way toMessage does. Any
	 * other code returns null.
	 */
	public static TXMessage toNotificationMessage(TXRecievedNotification rn) {
		TXMessage message = null;
		String messageContent = AppUtils.decodeBase64String(rn
				.getContent());

		if (rn.getType() == 134) {
			message = AppUtils.parseJson(
					messageContent, TXMessageCommentEvent.class);
		} else if (rn.getType() == 131) {
			message = AppUtils.parseJson(
					messageContent, TXMessageSocialGroupEvent.class);
		} else if (rn.getType() == 133) {
			message = AppUtils.parseJson(messageContent,
					TXMessageMomentEvent.class);
		} else if (rn.getType() == 132) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityEvent.class);
		} else if (rn.getType() == 139) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosingRefused.class);
		} else if (rn.getType() == 138) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosingRequest.class);
		} else if (rn.getType() == 140) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityClosed.class);
		} else if (rn.getType() == 141) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCanceled.class);
		} else if (rn.getType() == 142) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCloseApproved.class);
		} else if (rn.getType() == 143) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityCrowdFunding.class);
		} else if (rn.getType() == 144) {
			message = AppUtils.parseJson(
					messageContent, TXMessageActivityDistribute.class);
		} else if (rn.getType() == 145) {
			message = AppUtils.parseJson(
					messageContent, TXMessageCoinsAssign.class);
		} else if (rn.getType() == 401) {
			message = AppUtils.parseJson(
					messageContent, TXMessageTransferSchool.class);
		} else if (rn.getType() == 402) {
			message = AppUtils.parseJson(
					messageContent, TXMessageSetSchoolAdmin.class);
		}

		// Notifications carry no sender or scope. Their id becomes the messageId and their index
		// id becomes messageNo.
		if (message != null) {
			message.messageId = rn.getId();
			// A read notification gets processStatus 102 and an unread one gets 101.
			message.processStatus = rn.isRead() ? 102 : 101;
			message.schoolId = rn.getSchoolId();
			message.messageNo = rn.getIndexId();
		}
		return message;
	}

	/**
	 * Posts the bundle to the handler as a SecondaryNotifyTask rather than notifying on the
	 * calling thread.
	 */
	public void postRecord(SessionMessageBundle smb) {
		handler.post(new SecondaryNotifyTask(this, smb));
	}

	public void postRecordAndCleanup(SessionMessageBundle smb,
			boolean cleanupResource) {
		// AppUtils.notifyMessage runs only when cleanupResource is true, and before the
		// SessionNotifyTask is queued.
		if (cleanupResource) {
			AppUtils.notifyMessage(smb.message);
		}
		handler.post(new SessionNotifyTask(this, smb));
	}

	public void addListener(MessageListener mx) {
		if (!listeners.contains(mx)) {
			// Index 0 means the listener added last comes first in the list. A listener already
			// present is not added again, so adding it twice does not move it.
			listeners.add(0, mx);
		}
	}

	public void addSecondaryListener(MessageListener mx) {
		if (!secondaryListeners.contains(mx)) {
			secondaryListeners.add(0, mx);
		}
	}

	/**
	 * Removing a listener that is not registered does nothing.
	 */
	public void removeListener(MessageListener mx) {
		if (listeners.contains(mx)) {
			listeners.remove(mx);
		}
	}

	public void removeSecondaryListener(MessageListener mx) {
		if (secondaryListeners.contains(mx)) {
			secondaryListeners.remove(mx);
		}
	}

	/**
	 * Returns true unless saveMessage reports -1. The current user's id is passed with the record,
	 * and ctx is not used.
	 */
	public static boolean storeMessage(Context ctx, TXRecievedMessage rm) {
		return DataManager.getInstance().saveMessage(rm,
				UserSession.getInstance().user.getId()) != -1;
	}

	/**
	 * Returns null for a null message. Types without a branch below still get a record with the
	 * shared fields but no type or content set here.
	 */
	public static TXRecievedMessage toReceivedMessage(TXMessage message) {
		TXRecievedMessage rm = new TXRecievedMessage();

		if (message == null) {
			rm = null;
		} else {
			Gson g = new Gson();
			String base64Content = null;
			// Content is Base64 of plain text for text, add-friend and not-friend messages, and
			// Base64 of JSON for the others that carry content.
			if (message.type == TXMessageType.MessageText) {
				base64Content = AppUtils
						.encodeBase64String(((TXMessageText) message).text);
				rm.setMessageContent(base64Content);
				rm.setType(0);
			} else if (message.type == TXMessageType.MessageFile) {
				TXMessageFile mf = ((TXMessageFile) message);
				TXFileMessageSendResponse sendResponse = new TXFileMessageSendResponse(
						message.resourceUUID == null ? mf.file.uuid
								: message.resourceUUID, mf.file.name);
				sendResponse.setFileId(mf.file.id);
				sendResponse.setFileSize(mf.file.length);
				sendResponse.setLocalPath(mf.file.localPath);
				rm.setType(1);
				base64Content = AppUtils.encodeBase64String(g
						.toJson(sendResponse));
				rm.setMessageContent(base64Content);
			} else if (message.type == TXMessageType.MessageImage) {
				TXMessageImage mf = ((TXMessageImage) message);
				base64Content = null;
				// Scope 1 images, and scope 0 images (stored as scope 1), are written as the
				// send-response JSON, and any other scope as ImageMessage JSON. This must stay in
				// step with the two branches in toMessage. Both end up as type 3.
				if (mf.scopeType == 1 || mf.scopeType == 0) {
					TXImageMessageSendResponse sendResponse = new TXImageMessageSendResponse(
							mf.thumbnailID, mf.originImageID);
					sendResponse
							.setOriginalImageExt(mf.getOriginalImageExt());
					sendResponse.setThumbnailImageExt(mf
							.getThumbnailImageExt());
					sendResponse.setAspectRatio(((TXMessageImage) message)
							.getAspectRatio());
					rm.setType(3);
					base64Content = AppUtils
							.encodeBase64String(g.toJson(sendResponse));
				} else {
					Map<String, Object> datas = new HashMap<String, Object>();
					datas.put("originSize", mf.getOriginImageSize());
					datas.put("thumbnailSize", mf.getThumbnailImageSize());
					ImageMessage im = new ImageMessage(mf.thumbnailID,
							mf.originImageID, mf.getAspectRatio(), datas);
					base64Content = AppUtils.encodeBase64String(im.toJson());
				}
				rm.setMessageContent(base64Content);
				rm.setType(3);
			} else if (message.type == TXMessageType.MessageAddFriends) {
				base64Content = AppUtils
						.encodeBase64String(((TXMessageAddFriend) message).reuqestTxt);
				rm.setMessageContent(base64Content);
				rm.setType(100);
			} else if (message.type == TXMessageType.MessageAddFriendsRequest) {
				TXSendAddFriendAnswerRequest sam = new TXSendAddFriendAnswerRequest();
				sam.setRequestTextBase64(AppUtils
						.encodeBase64String(((TXMessageAddFriendRequest) message).requestText));
				sam.setRequestToken(((TXMessageAddFriendRequest) message).requestToken);
				sam.setRequestUserId(((TXMessageAddFriendRequest) message).requestUserId);
				base64Content = AppUtils.encodeBase64String(sam.getJson());
				rm.setMessageContent(base64Content);
				rm.setType(102);
			} else if (message.type == TXMessageType.MessageAddFriendAnswer) {
				TXAddFriendAnsweredRequest amx = new TXAddFriendAnsweredRequest();
				amx.setAnswer(((TXMessageAddFriendAnswer) message).answer);
				amx.setAnswerName(((TXMessageAddFriendAnswer) message).answerName);
				amx.setAnswerUserId(((TXMessageAddFriendAnswer) message).answerUserId);
				base64Content = AppUtils.encodeBase64String(amx.getJson());
				rm.setMessageContent(base64Content);
				rm.setType(101);
			} else if (message.type == TXMessageType.MessageDeleteFriends) {
				// Type 110 records get no content here.
				TXFriendsDeleteRequest fdd = new TXFriendsDeleteRequest();
				fdd.setFriendUserIds(((TXMessageDeleteFriends) message).friendUserIds);
				rm.setType(110);
			} else if (message.type == TXMessageType.MessageTimeStamp) {
				rm.setType(200);
			} else if (message.type == TXMessageType.MessageComment) {
				TXCommentMessageRequest amx = new TXCommentMessageRequest();
				amx.setBookFileName(((TXMessageComment) message)
						.getBookFileName());
				amx.setBookFileSize(((TXMessageComment) message)
						.getBookFileSize());
				amx.setCommentTextBase64(((TXMessageComment) message)
						.getCommentTextBase64());
				amx.setOriginalImageUuids(((TXMessageComment) message)
						.getOriginalImageUuids());
				base64Content = AppUtils.encodeBase64String(amx.getJson());
				rm.setMessageContent(base64Content);
				rm.setType(4);
			} else if (message.type == TXMessageType.MessageNotFriend) {
				base64Content = AppUtils
						.encodeBase64String(((TXMessageNotFriend) message).userId
								+ "");
				rm.setMessageContent(base64Content);
				rm.setType(201);
			} else if (message.type == TXMessageType.MessageListening) {

				// Listening, voice-call, add-all and timestamp records carry only a type code and
				// the shared fields.
				rm.setType(301);
			} else if (message.type == TXMessageType.MessageVoiceCall) {

				rm.setType(500);
			} else if (message.type == TXMessageType.MessageAddAllToGroup) {

				rm.setType(135);
			} else if (message.type == TXMessageType.MessageMomentIntroduction) {
				base64Content = AppUtils.encodeBase64String(AppUtils
						.toJson(((TXMessageMoment) message).moment));
				rm.setMessageContent(base64Content);
				rm.setType(136);

			} else if (message.type == TXMessageType.MessageActivityIntroduction) {
				base64Content = AppUtils.encodeBase64String(AppUtils
						.toJson(((TXMessageActivity) message).activity));
				rm.setMessageContent(base64Content);
				rm.setType(137);
			}
			// The shared fields are copied for every non-null message, whichever branch ran above.
			rm.setMessageIDText(message.messageId);
			rm.setPostTo(message.postTo);
			// Scope 0 is stored as 1, which is why the scope-0 image branch above writes the
			// scope-1 format.
			rm.setScopeType(message.scopeType == 0 ? 1
					: message.scopeType);
			rm.setSenderID(message.senderID);
			rm.setSenderName(message.senderName);
			rm.setSendState(message.sendState);
			rm.setMessageNo(message.messageNo);
			rm.setMessageDate(message.messageDate);
			rm.setSessionIndexID(message.sessionIndexID);
			rm.setResourceUUID(message.resourceUUID);
			rm.setProcessStatus(message.processStatus);
			rm.setSchoolId(message.schoolId);
		}
		return rm;
	}

	/**
	 * Returns the new timestamp message, or null when no gap was found. The timestamp row is
	 * stored before the caller stores rm.
	 */
	private TXMessageTimeStamp addTimeStampIfGap(TXRecievedMessage rm) {
		long lastMessageTime = DataManager.getInstance().getLastMessageDate(
				rm.getSessionIndexID());
		TXMessageTimeStamp ts = null;
		if (rm != null) {
			// The threshold is 2 * 60 * 1000 = 120000 ms. Example: last message at 1,000,000 and
			// new at 1,130,000 gives a gap of 130,000, so a timestamp row dated 1,130,000 is
			// stored. A new message at 1,100,000 gives none.
			if ((rm.getMessageDate() - lastMessageTime) > 2 * 60 * 1000) {
				long messageDate = rm.getMessageDate();
				ts = new TXMessageTimeStamp();
				ts.messageId = AppUtils.generateUuid().toString();
				ts.messageDate = messageDate;
				ts.sessionIndexID = rm.getSessionIndexID();
				TXRecievedMessage nrm = toReceivedMessage(ts);
				nrm.setSchoolId(UserSession.getInstance().schoolId);
				storeMessage(AppConfig.getContext(), nrm);
			}
		}
		return ts;
	}

	/**
	 * Files an outgoing message under its session and stores it. The returned bundle holds the
	 * message, its session and any timestamp, ready for postRecordAndCleanup or postRecord.
	 */
	protected SessionMessageBundle persistOutgoing(TXMessage message) {
		SessionMessageBundle smb = new SessionMessageBundle();

		// The date is stamped before conversion and set on the record again, so the stored record
		// and the gap check both use this time.
		message.messageDate = AppUtils.currentTime();
		message.schoolId = UserSession.getInstance().schoolId;
		smb.message = message;
		TXRecievedMessage rm = MessageManager.toReceivedMessage(message);
		rm.setMessageDate(message.messageDate);

		// The session lookup needs the record, so toReceivedMessage must run first. The shared
		// handler is passed along with it.
		TXSession session = SessionUtils.getSessionForMessage(rm,
				AppConfig.getContext(), 0, handler);
		smb.session = session;

		int sessionIndex = DataManager.getInstance().findSessionIndex(
				session.getId(), UserSession.getInstance().user.getId(),
				rm.getScopeType(), UserSession.getInstance().schoolId);
		// The message is filed under the IndexId of its session row for this scope and school (-1
		// when no row is found).
		rm.setSessionIndexID(sessionIndex);

		rm.setSchoolId(UserSession.getInstance().schoolId);
		// This must run before storeMessage. Otherwise the last stored date would be this
		// message's own date and the gap would always be zero.
		TXMessageTimeStamp ts = addTimeStampIfGap(rm);
		smb.timeStamp = ts;

		// Records of type 501 are not stored. No other type code is skipped here.
		if (rm.getType() != 501) {
			storeMessage(AppConfig.getContext(), rm);
			// messageNo is read back from the record only after the store call, so any number the
			// save assigns reaches the message too.
			message.messageNo = rm.getMessageNo();
		}
		return smb;
	}

	/**
	 * Files and images are routed through uploadFiles or uploadImages instead of being sent
	 * directly. Every other type behaves as in sendImmediately.
	 */
	public void sendQueued(TXMessage message) {
		sendByType(message, false);
	}

	/**
	 * This is also the path sendToGroups uses for each per-group clone.
	 */
	public void sendImmediately(TXMessage message) {
		sendByType(message, true);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void clearSecondaryListeners() {
		secondaryListeners.clear();
	}

	public void markQueuedFailed() {

	}

	public void getDownloadDir() {

	}

	/**
	 * Shared by postRecord, postRecordAndCleanup and persistOutgoing. It is built with a reference
	 * back to this manager.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new MessageHandler(this);
}
