/*
 * Routes chat traffic over a NearbyManager connection. Outgoing text, images, files, friend
 * requests and calls go to a peer; incoming messages reach handleReceived. Text, image,
 * uploaded-file and friend-request sends first store the peer through ensureRelation. Most send
 * methods set sendState to 2 and post code 22 or 23 to the inherited handler. Each file, image and
 * image-info job runs on a new thread whose task calls back into this object. Most sends pass
 * -postTo as the peer id.
 */
package com.cyvitec.library.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.model.TXMessageAddFriendRequest;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.nearby.transfer.FileInfo;
import com.cyvitec.nearby.transfer.TransferListener;
import com.cyvitec.util.AppUtils;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.web.service.ServiceStatus;
import com.cyvitec.web.service.SyncManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSender2 extends MessageManager {

	private NearbyManager connection;

	public MessageSender2(NearbyManager conn) {
		super();
		this.connection = conn;
		// Incoming messages from the connection go to a ChatMessageListener bound to this sender.
		this.connection.setMessageHandler(new ChatMessageListener(this));
	}
	/**
	 * Single callback slot: requestProfile and setListener overwrite it, and release clears it.
	 */
	UserCallback listener;

	void handleReceived(TXRecievedMessage msg, TXUser user) {
		//ensure saved;
		ensureRelation(user);
		// skip messages that are already stored
		if (isMessageForUser(msg.getMessageIDText(), msg.getPostTo())) {
			return;
		}
		// nearby sessions are kept under the current school
		msg.setSchoolId(UserSession.getInstance().schoolId);
		// Created on the first received message and reused afterwards.
		if(webService==null)
			webService = new ServiceStatus(AppConfig.getContext());
		SessionMessageBundle bb=webService.handleChatMessage(msg, AppConfig.getContext());
		// For type 3 the bundle's message must be a TXMessageImage; its thumbnail is then
		// requested by id from the sending peer.
		if (msg.getType() == 3 && bb!=null) {
			// no thumbnail request while this peer's chat room is showing
			if(AppUtils.isTopActivity(TXGroupsChatRoomActivity.class))
			{
				if(TXGroupsChatRoomActivity.session!=null&&
						TXGroupsChatRoomActivity.session.getId()==msg.getPostTo())
				{
				// The early return needs the same session and also a matching chat type; otherwise
				// the thumbnail is still fetched.
				if(TXGroupsChatRoomActivity.currentScopeType==getChatType())
				return;
				}
			}
			FileInfo info = new FileInfo(((TXMessageImage)bb.message).thumbnailID, null,
					true);
			info.setSize(((TXMessageImage)bb.message).getThumbnailImageSize());
			// user must be non-null here, unlike in ensureRelation, which tolerates null.
			connection.retryFileTransfer(info, user.getId(),
					new ImageUploadCallback(this));
		}
	}
	private ServiceStatus webService;

	/**
	 * Marks the user as relation type 1. An unknown user is inserted; a stored one only has its
	 * relation type set to 1. The flag is saved as false either way.
	 */
	void saveFriend(TXUser user) {
		user.setRelationType(1);
		DataManager dm = DataManager.getInstance();
		int ownerID = UserSession.getInstance().user.getId();
		TXUser tmp=dm.getUser(user.getId(), ownerID,UserSession.getInstance().schoolId);
		if(tmp==null)
		dm.saveUser(user, ownerID);
		else {
			dm.updateRelationType(1, user.getId(), ownerID);
		}
		dm.saveFlag(false, user.getId(), ownerID);
	}

	void sendTransfer(FileInfo info, int toID) {
		TXUser user = getUser(toID);
		this.ensureRelation(user);
		connection.sendFile(info, toID);
	}

	void sendImage(String tnPath, String originPath, float r, int postTo) {

		TXUser user = getUser(postTo);
		ensureRelation(user);
		Map<String, Object> exts=new HashMap<String, Object>();
		// Paths are appended directly to the temp cache directory. File.length gives 0 for a
		// missing file, so a missing image sends size 0.
		exts.put("originSize", new File(AppConfig.getTempCacheDir()+originPath).length());
		exts.put("thumbnailSize", new File(AppConfig.getTempCacheDir()+tnPath).length());
		connection.sendImage(tnPath, originPath, r,exts, postTo);
	}

	/**
	 * True only when a message with this id is stored for the current user and addressed to
	 * userID; a stored message for another peer does not count.
	 */
	private boolean isMessageForUser(String messageID, int userID) {
		TXRecievedMessage msg = DataManager.getInstance().getMessage(
				UserSession.getInstance().user.getId(), messageID);
		if (msg != null && msg.getPostTo() == userID) {
			return true;
		}
		return false;
	}

	/**
	 * A null user, or one already stored for this owner and school, is left alone. Only a new user
	 * is saved, as relation type 2 rather than the type 1 saveFriend uses.
	 */
	void ensureRelation(TXUser user) {
		if (user != null) {
			DataManager dm = DataManager.getInstance();
			int ownerID = UserSession.getInstance().user.getId();
			TXUser t = dm.getUser(user.getId(), ownerID,UserSession.getInstance().schoolId);
			if (t == null) {
				user.setRelationType(2);
				dm.saveUser(user, ownerID);
			}
		}
	}

	private void sendPlainText(String content, int postTo) {
		TXUser user = getUser(postTo);
		ensureRelation(user);
		connection.sendText(content, postTo);
	}

	private void sendOwnFile(TXMessageFile file, TransferListener listener) {
		FileInfo info = new FileInfo(file.messageId, file.file.localPath, false);
		info.setSize(file.file.length);
		info.setName(file.file.name);
		connection.attachFileListener(info, (long) -file.postTo,listener);
	}

	private void receiveFile(TXMessageFile file, TransferListener listener) {
		FileInfo info = new FileInfo(file.messageId, file.file.localPath, false);
		info.setSize(file.file.length);
		info.setName(file.file.name);
		connection.attachTransferListener(info, listener);
	}

	/**
	 * Returns 4 when the connection has service info, otherwise 2; handleReceived compares it with
	 * the open chat room's scope type.
	 */
	final int getChatType() {
		return (connection.getServiceInfo() != null) ? 4
				: 2;
	}

	public TXUser getUser(int id) {
		return connection.findPeer(id);
	}

	public void requestProfile(int id, UserCallback listener) {
		this.listener = listener;
		connection.requestProfile(id);
	}

	public void setListener(UserCallback listener) {
		this.listener = listener;
	}

	/**
	 * Drops every listener, so a released sender reports to nobody.
	 */
	public void release() {
		listeners.clear();
		secondaryListeners.clear();
		listener = null;
	}

	@Override
	public void onAddFriend(TXMessageAddFriend msg) {
		ensureRelation(getUser(-msg.postTo));
		// The request text goes out Base64-encoded. The message is then posted twice: code 23
		// first, then code 22.
		connection.sendFriendRequest(AppUtils.encodeBase64String(msg.reuqestTxt),
				-msg.postTo);
		msg.sendState = 2;
		Message m = handler.obtainMessage(23,
				msg);
		handler.sendMessage(m);
		Message m1 = handler.obtainMessage(22, msg);
		handler.sendMessage(m1);
	}

	@Override
	public void onAddFriendRequest(TXMessageAddFriendRequest msg) {
		TXUser friend = getUser(msg.senderID);
		// An unknown peer is not saved, but the answer is still sent and the requests are still
		// marked handled.
		if (friend != null) {
			saveFriend(friend);
			SyncManager.getInstance().syncFriendStatus(
					(Handler) null);
		}
		// String concatenation turns a null requestText into the text "null".
		connection.sendFriendAnswer("" + msg.requestText, msg.senderID);
		DataManager.getInstance().markFriendRequestsHandled(msg.senderID, UserSession.getInstance().user.getId());
		msg.sendState = 2;
		msg.processStatus = 2;
		Message m1 = handler.obtainMessage(22, msg);
		handler.sendMessage(m1);
	}

	@Override
	public void downloadFile(TXMessageFile file,Context context) {
		super.downloadFile(file,context);
	}

	public void sendFile(TXMessageFile file, TransferListener listener) {
		// A file from the current user is sent out. Any other sender's file gets its listener
		// through attachTransferListener instead.
		if (file.senderID == UserSession.getInstance().user.getId()) {
			sendOwnFile(file, listener);
		} else {
			receiveFile(file, listener);
		}
	}

	@Override
	public void onText(TXMessageText msg) {
		sendPlainText(AppUtils.encodeBase64String(msg.text), -msg.postTo);
		msg.sendState = 2;
		Message m = handler.obtainMessage(23, msg);
		handler.sendMessage(m);
	}

	/**
	 * Unlike onText, takes the peer id directly without negating postTo.
	 */
	public void sendTextTo(TXMessageText msg, int userID) {
		sendPlainText(AppUtils.encodeBase64String(msg.text), userID);
		msg.sendState = 2;
		Message m = handler.obtainMessage(23, msg);
		handler.sendMessage(m);
	}

	@Override
	public void onVoiceCall(TXMessageVoiceCall msg) {
		connection.sendVideoCall(msg.messageId, -msg.postTo);
		msg.sendState = 2;
		Message m1 = handler.obtainMessage(23, msg);
		handler.sendMessage(m1);
	}

	public void sendVoiceCallAction(TXMessageVoiceCallAction msg) {
		connection.sendVideoCallAction(msg.action(), msg.getSourceMessageID(),
				-msg.postTo);
		msg.sendState = 2;
		DataManager.getInstance().updateMessageIdAndState(msg.getSourceMessageID(),
				msg.getSourceMessageID(), 2,
				msg.processStatus());
		Message m1 = handler.obtainMessage(22, msg);
		handler.sendMessage(m1);
	}

	@Override
	public void uploadFiles(List<TXMessageFile> files) {
		// The superclass handles the list first. Then each file goes on its own new thread, so
		// sends run concurrently and may finish in any order.
		super.uploadFiles(files);
		for (TXMessageFile file : files) {
			new Thread(new FileSendTask(this,file)).start();
		}
	}

	@Override
	public void cancelFileTransfer(TXMessageFile f) {
		// the file is identified by its message id
		FileInfo file = new FileInfo("" + f.messageId, null, false);
		connection.cancelFile(file, -f.postTo);
	}

	public void sendFileTo(TXMessageFile f, TransferListener listener) {
		FileInfo info = new FileInfo("" + f.messageId, f.file.localPath, false);
		info.setSize(f.file.length);
		info.setName(f.file.name);
		// The transfer goes to the message's sender rather than to -postTo.
		connection.startFileTransfer(info, f.senderID, listener);
	}

	@Override
	public void uploadImages(List<TXMessageImage> imgs) {
		// A null list is ignored; each image gets its own thread.
		if (imgs != null) {
			for (TXMessageImage img : imgs) {
				  new Thread(new ImageSendTask(this,img)).start();
			}
		}
	}

	@Override
	public void loadImageInfos(List<String> ids) {
		if (ids != null) {
			// One thread loads all ids; a null list is ignored.
			new Thread(new UserListLoadTask(this,ids)).start();
		} 
	}

}
