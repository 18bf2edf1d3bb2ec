/*
 * Sends queued messages to the server one at a time through ServiceGateway.sendMessage and reports
 * each outcome to the owner's handler. A successful send marks the message sent and applies the
 * friend relation changes for add-friend and delete-friend messages. It then posts message what 22
 * with the server's new message id in its data bundle. Failures post message what 21, except for
 * error code 20202, which changes the relation and goes through postNotFriendNotice.
 * owner.sendThread is cleared once the queue is empty.
 */
package com.cyvitec.library.messaging;

import android.os.Bundle;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXMessageSendResponse;
import com.cyvitec.util.AppUtils;

class SendQueueWorker implements Runnable
{
	final MessageSender owner;

	SendQueueWorker(MessageSender owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		while (this.owner.sendQueue.size() > 0)
		{
			TransferItem item = this.owner.sendQueue.remove();
			String senderName = item.sender;
			if (AppUtils.isEmpty(senderName))
				senderName = UserSession.getInstance().user.getNickName();

			try
			{
				TXMessageSendResponse response = ServiceGateway.sendMessage(item.mode, UserSession.getInstance().user.getId(), item.receiverId, item.extra, senderName);
				if ((response != null) && (response.resultOK()))
				{
					item.message.sendState = 2;
					item.message.processStatus = 2;
					// For an add-friend request that was sent, the sender's user row is loaded,
					// the relation becomes 1, the sender's friend requests are marked handled and
					// fetchUserProfileAsync is started.
					if (item.message.type == TXMessage.TXMessageType.MessageAddFriendsRequest)
					{
						DataManager.getInstance().getUser(item.message.senderID, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
						DataManager.getInstance().updateRelationType(1, item.message.senderID, UserSession.getInstance().user.getId());
						DataManager.getInstance().markFriendRequestsHandled(item.message.senderID, UserSession.getInstance().user.getId());
						AppUtils.fetchUserProfileAsync(item.message.senderID);
					}
					else if (item.message.type == TXMessage.TXMessageType.MessageDeleteFriends)
					{
						// The user id here is the negation of postTo; the relation becomes 2 and
						// that user's school mappings are deleted, which relies on getUser
						// returning a user.
						TXUser user = DataManager.getInstance().getUser(-item.message.postTo, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
						DataManager.getInstance().updateRelationType(2, -item.message.postTo, UserSession.getInstance().user.getId());
						TXDataManager.getInstance().deleteSchoolMappings(null, user.getId());
					}
					else if (item.message.type == TXMessage.TXMessageType.MessageFileUploaded);
					Message sentMessage = this.owner.handler.obtainMessage(22, item.message);
					Bundle bundle = new Bundle();
					// The id that the server assigned travels under key new_message_id for the
					// receiver of message what 22.
					bundle.putString("new_message_id", response.getMessageID());
					sentMessage.setData(bundle);
					this.owner.handler.sendMessage(sentMessage);
				}
				else
				{
					// For error code 20202 the message is persisted through postNotFriendNotice and
					// not reported to the handler.
					if ((response != null) && (response.getErrorCode().equals("20202")))
					{
						item.message.sendState = 3;
						// Sets the same relation change as a delete-friend send, using the negated
						// postTo.
						DataManager.getInstance().updateRelationType(2, -item.message.postTo, UserSession.getInstance().user.getId());
						this.owner.postNotFriendNotice(item.message);
					}
					else
					{
						item.message.sendState = 3;
						Message failedMessage = this.owner.handler.obtainMessage(21, item.message);
						this.owner.handler.sendMessage(failedMessage);
					}
				}
			}
			catch (ServiceException exception)
			{
				// Any ServiceException is reported like a rejected send, and the loop goes on with
				// the next item.
				exception.printStackTrace();
				item.message.sendState = 3;
				Message failedMessage = this.owner.handler.obtainMessage(21, item.message);
				this.owner.handler.sendMessage(failedMessage);
			}
		}
		// Reached only once sendQueue is found empty at the loop check.
		this.owner.sendThread = null;
	}
}
