/*
 * Feeds messaging events into the open chat room. Each callback, where it applies, checks that the
 * event belongs to the room's static session and then edits the activity's messages list in place
 * before calling refreshAdapter. The list holds messages and timestamp entries from the bundles
 * together, so lookups go by messageId, messageNo or resourceUUID rather than by fixed position.
 * Stored and selected messages are appended at the end and followed by scrollToBottom.
 */
package com.cyvitec.library;

import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChatRoomMessageListener extends MessageListener {

	final TXGroupsChatRoomActivity activity;

	ChatRoomMessageListener(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void onSessionChanged(SessionMessageBundle sessionmessagebundle)
	{
		// Accepts the current session, or the default channel when channelId equals the negated
		// postTo: postTo -5 matches channelId 5.
		if (TXGroupsChatRoomActivity.session.getId() == sessionmessagebundle.message.postTo || activity.isDefaultChannel() && activity.channelId == -sessionmessagebundle.message.postTo)
		{
			// The list-at-end check is made before the message is handled, so the view follows new
			// messages only when the user was already at the bottom.
			if (activity.isListAtEnd())
				activity.scrollToBottom();
			activity.handleMessageEvent(sessionmessagebundle);
			if (sessionmessagebundle.message.type == TXMessageType.MessageAddFriendAnswer)
				activity.user.setRelationType(1);
		}
	}

	@Override
	public void onFileStatusChanged(TXMessage txmessage)
	{
		activity.refreshAdapter();
	}

	@Override
	public void onListLoaded(List<ImageInfo> list)
	{
		// Selected images become outgoing image messages only while the chat room is the top
		// activity; otherwise the list is dropped.
		if (AppUtils.isTopActivity(com.cyvitec.library.TXGroupsChatRoomActivity.class))
		{
			List arraylist = new ArrayList();
			for (ImageInfo imageinfo : list)
			{
				// Each ImageInfo field is copied onto the message as it is, with a fresh UUID and
				// the signed-in user as sender, and the whole batch goes to sendImages in one
				// call.
				TXMessageImage txmessageimage = new TXMessageImage(null, null, null, null);
				txmessageimage.messageId = AppUtils.generateUuid().toString();
				txmessageimage.senderID = UserSession.getInstance().user.getId();
				txmessageimage.senderName = UserSession.getInstance().user.getNickName();
				txmessageimage.sendState = 1;
				txmessageimage.thumbnailID = imageinfo.path;
				txmessageimage.originImageID = imageinfo.name;
				txmessageimage.setThumbnailImageExt(imageinfo.url);
				txmessageimage.setOriginalImageExt(imageinfo.key);
				txmessageimage.setAspectRatio(imageinfo.x);
				arraylist.add(txmessageimage);
			}

			activity.sendImages(arraylist);
		}
	}

	@Override
	public void onMessageStored(SessionMessageBundle sessionmessagebundle)
	{
		if (sessionmessagebundle != null && sessionmessagebundle.message != null && sessionmessagebundle.message.postTo == TXGroupsChatRoomActivity.session.getId())
		{
			// In scope type 1, an entry with the same messageId is removed first, so the stored
			// copy is appended at the end instead of appearing twice.
			if (TXGroupsChatRoomActivity.session.getScopeType() == 1)
			{
				TXMessage txmessage = null;
				Iterator iterator = activity.messages.iterator();
				while (iterator.hasNext())
				{
					TXMessage item = (TXMessage)iterator.next();
					if (item.messageId.equals(sessionmessagebundle.message.messageId))
					{
						txmessage = item;
						break;
					}
				}
				if (txmessage != null)
					activity.messages.remove(txmessage);
			}
			if (sessionmessagebundle.timeStamp != null)
				activity.messages.add(sessionmessagebundle.timeStamp);
			// Voice-call messages are searched from the newest entry backwards. One already in the
			// list returns early, with no add, refresh or scroll.
			if (sessionmessagebundle.message.type == TXMessageType.MessageVoiceCall)
			{
				for (int i = -1 + activity.messages.size(); i >= 0; i--)
					if (((TXMessage)activity.messages.get(i)).messageId.equals(sessionmessagebundle.message.messageId))
						return;

			}
			activity.messages.add(sessionmessagebundle.message);
			activity.refreshAdapter();
			activity.scrollToBottom();
		}
	}

	@Override
	public void onMessageUpdated(TXMessage txmessage)
	{
		// A friend request triggers acceptFriendRequests and then still goes through the messageNo
		// replacement below.
		if (txmessage.type == TXMessageType.MessageAddFriendsRequest)
			activity.acceptFriendRequests();
		else
		if (txmessage.type == TXMessageType.MessageVoiceCallAction)
		{
			TXMessageVoiceCallAction txmessagevoicecallaction = (TXMessageVoiceCallAction)txmessage;
			String s = txmessagevoicecallaction.getSourceMessageID();
			// The search runs from the newest entry backwards and stops at the first match, so
			// only that message's processStatus changes.
			for (int i = -1 + activity.messages.size(); i >= 0; i--)
				if (((TXMessage)activity.messages.get(i)).messageId.equals(s))
				{
					((TXMessage)activity.messages.get(i)).processStatus = txmessagevoicecallaction.processStatus();
					break;
				}

			activity.refreshAdapter();
			return;
		}
		// A messageNo of -1 skips the replacement, so such updates only refresh the adapter.
		// Otherwise the first entry with the same messageNo is replaced by the new object at its
		// index.
		if (txmessage.messageNo != -1L)
		{
			int i = -1;
			int k = activity.messages.size();
			for (int j = 0; j < k; j++)
			{
				if (((TXMessage)activity.messages.get(j)).messageNo == txmessage.messageNo)
				{
					i = j;
					break;
				}
			}
			if (i != -1)
			{
				activity.messages.remove(i);
				activity.messages.add(i, txmessage);
			}
		}
		activity.refreshAdapter();
	}

	@Override
	public void onSessionSelected(SessionMessageBundle sessionmessagebundle)
	{
		if (sessionmessagebundle.message != null && sessionmessagebundle.message.postTo == TXGroupsChatRoomActivity.session.getId())
		{
			// flag becomes true when any entry has the selected message's id. Only when none does
			// are the timestamp and message appended, so selecting the same message again adds
			// nothing.
			Iterator iterator = activity.messages.iterator();
			boolean flag = false;
			do
			{
				if (!iterator.hasNext())
				{
					if (!flag)
					{
						if (sessionmessagebundle.timeStamp != null)
							activity.messages.add(sessionmessagebundle.timeStamp);
						activity.messages.add(sessionmessagebundle.message);
					}
					break;
				}
				if (((TXMessage)iterator.next()).messageId.equals(sessionmessagebundle.message.messageId))
					flag = true;
			} while (true);
			activity.refreshAdapter();
			activity.scrollToBottom();
		}
	}

	@Override
	public void onMessageFailed(TXMessage txmessage)
	{
		activity.refreshAdapter();
	}

	@Override
	public void onMessageSent(TXMessage txmessage)
	{
		if (txmessage != null && txmessage.postTo == TXGroupsChatRoomActivity.session.getId())
		{
			Iterator iterator = activity.messages.iterator();
			do
			{
				if (!iterator.hasNext())
				{
					activity.refreshAdapter();
					break;
				}
				TXMessage item = (TXMessage)iterator.next();
				// Every file message that shares the sent message's resourceUUID is marked
				// download-finished and given the sent file. Entries whose resourceUUID is null
				// are passed over.
				if (item.type == TXMessageType.MessageFile && item.resourceUUID != null && item.resourceUUID.equals(txmessage.resourceUUID))
				{
					item.processStatus = TXMessage.TXProcessStatus_DownloadFinished;
					((TXMessageFile)item).file = ((TXMessageFile)txmessage).file;
				}
			} while (true);
		}
	}
}
