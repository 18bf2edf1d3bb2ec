/*
 * Turns events from a nearby peer session into chat message records and hands them to the owning
 * MessageSender2. Most callbacks build a received message whose sender is the remote user, whose
 * postTo is the negated remote id, whose scope comes from the sender's chat type and whose date is
 * the current time, then pass it to handleReceived. Voice call actions skip handleReceived: they
 * update the stored message through DataManager and post a bundle through postRecordAndCleanup. A
 * friend answer first ensures the relation and starts a friend-status sync before the message is
 * handled.
 */
package com.cyvitec.library.messaging;

import android.os.Handler;
import android.util.Log;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.ImageMessage;
import com.cyvitec.nearby.net.SessionListener;
import com.cyvitec.nearby.transfer.FileInfo;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ChannelSelector;
import com.cyvitec.web.service.SyncManager;

import java.util.Map;

class ChatMessageListener implements SessionListener {
    /**
     * Set once in the constructor; every callback reads its chat type, and each one except
     * onProfileReceived hands its result to it.
     */
    final MessageSender2 manager;

    public ChatMessageListener(MessageSender2 messageSender2) {
        this.manager = messageSender2;
    }

    @Override
    public void onProfileReceived(TXUser sender) {
        // With no listener attached, the received profile is dropped without any other effect.
        if (manager.listener != null) {
            manager.listener.onUser(sender);
        }
    }

    @Override
    public void onFileReceived(FileInfo info, TXUser remote) {
        Log.d("Send File", info.getPath());
        TXFiles file = new TXFiles();
        file.name = info.getName();
        file.length = info.getSize();
        file.localPath = info.getPath();
        TXMessageFile message = new TXMessageFile(file);
        // The transfer's own file id becomes the message id, so the record can be matched to the
        // file transfer instead of getting a fresh UUID.
        message.messageId = info.getFileId();
        // The peer's id is stored negated, so a peer with id 42 gives postTo -42; the other
        // callbacks use the same convention.
        message.postTo = -remote.getId();
        message.scopeType = this.manager.getChatType();
        message.senderID = remote.getId();
        message.senderName = remote.getNickName();
        message.messageDate = AppUtils.currentTime();
        message.processStatus = 4;
        // The file message is converted with MessageManager.toReceivedMessage so it can enter the
        // same handleReceived path as the other kinds.
        this.manager.handleReceived(MessageManager.toReceivedMessage(message), remote);
    }

    @Override
    public void onFriendRequestReceived(String text, TXUser remote) {
        TXRecievedMessage received = new TXRecievedMessage();
        received.setMessageContent(text);
        // The friend-request event carries no id of its own, so a new UUID is generated for it.
        received.setMessageIDText(AppUtils.generateUuid().toString());
        received.setPostTo(-remote.getId());
        received.setSenderID(remote.getId());
        received.setSenderName(remote.getNickName());
        received.setType(102);
        received.setScopeType(this.manager.getChatType());
        received.setMessageDate(AppUtils.currentTime());
        this.manager.handleReceived(received, remote);
    }

    @Override
    public void onImageReceived(String thumbnailId, String originalId, float ratio, Map<String, Object> sizes, TXUser remote) {
        // The image metadata is serialized to JSON and then Base64-encoded, and that string
        // becomes the message content; readers must decode it the same way.
        String content = AppUtils.encodeBase64String(new ImageMessage(thumbnailId, originalId, ratio, sizes).toJson());
        TXRecievedMessage received = new TXRecievedMessage();
        received.setMessageContent(content);
        received.setMessageIDText(AppUtils.generateUuid().toString());
        received.setPostTo(-remote.getId());
        received.setSenderID(remote.getId());
        received.setSenderName(remote.getNickName());
        received.setType(3);
        received.setScopeType(this.manager.getChatType());
        received.setMessageDate(AppUtils.currentTime());
        this.manager.handleReceived(received, remote);
    }

    @Override
    public void onVoiceCallAction(String actionName, String messageId, TXUser remote) {
        // The stored message is updated first, with the same id passed as both old and new id so
        // it keeps its id, state 2, and a process status derived from the action name.
        DataManager.getInstance().updateMessageIdAndState(messageId, messageId, 2, TXMessageVoiceCallAction.processStatusByAction(actionName));
        TXMessageVoiceCallAction action = new TXMessageVoiceCallAction(messageId, TXMessageVoiceCallAction.actionType(actionName));
        action.messageId = messageId;
        action.postTo = -remote.getId();
        action.senderID = remote.getId();
        action.senderName = remote.getNickName();
        action.scopeType = this.manager.getChatType();
        // kept under the current school, as handleReceived keeps nearby messages
        action.schoolId = UserSession.getInstance().schoolId;
        SessionMessageBundle bundle = new SessionMessageBundle();
        bundle.message = action;
        // The action is not passed through handleReceived; it is wrapped in a bundle and posted
        // through postRecordAndCleanup.
        this.manager.postRecordAndCleanup(bundle, true);
    }

    @Override
    public void onTextReceived(String messageId, String content, TXUser remote, long length) {
        // A zero length makes the message addressed to postTo 0 further down, instead of to the
        // negated peer id.
        boolean nilFLag = length == 0;
        Log.d("sessionListener", content);
        TXRecievedMessage received = new TXRecievedMessage();
        received.setMessageContent(content);
        received.setMessageIDText(messageId);
        received.setPostTo(-remote.getId());
        received.setSenderID(remote.getId());
        received.setSenderName(remote.getNickName());
        received.setType(0);
        received.setScopeType(this.manager.getChatType());
        received.setMessageDate(AppUtils.currentTime());
        if (nilFLag) {
            received.setPostTo(0);
            received.setSenderID(remote.getId());
        }
        // The length is negated and narrowed to int before the channel check, so a length of 7 is
        // checked as channel -7. If that channel is valid, the message goes to postTo 0. If the
        // receiver is closed, the method returns and the message never reaches handleReceived.
        if (ChannelSelector.getInstance().isValidChannel((long) (int) (-length))) {
            received.setPostTo(0);
            received.setSenderID(remote.getId());
            if (ChannelSelector.getInstance().isCloseReceiver()) {
                return;
            }
        }
        this.manager.handleReceived(received, remote);
    }

    @Override
    public void onFriendAnswerReceived(String content, TXUser user) {
        TXRecievedMessage recievedMessage = new TXRecievedMessage();
        recievedMessage.setMessageContent(content);
        recievedMessage.setMessageIDText(AppUtils.generateUuid().toString());
        recievedMessage.setPostTo(-user.getId());
        recievedMessage.setSenderID(user.getId());
        recievedMessage.setSenderName(user.getNickName());
        recievedMessage.setType(101);
        recievedMessage.setScopeType(this.manager.getChatType());
        recievedMessage.setMessageDate(AppUtils.currentTime());
        // The relation is ensured and a friend-status sync is started with no result handler, both
        // before the answer message is handled.
        this.manager.ensureRelation(user);
        SyncManager.getInstance().syncFriendStatus((Handler) null);
        this.manager.handleReceived(recievedMessage, user);
    }

    @Override
    public void onVoiceCallReceived(String messageId, TXUser fromUser) {
        TXRecievedMessage recievedMessage = new TXRecievedMessage();
        recievedMessage.setMessageIDText(messageId);
        recievedMessage.setPostTo(-fromUser.getId());
        recievedMessage.setSenderID(fromUser.getId());
        recievedMessage.setSenderName(fromUser.getNickName());
        recievedMessage.setType(500);
        recievedMessage.setScopeType(this.manager.getChatType());
        recievedMessage.setMessageDate(AppUtils.currentTime());
        // A voice call receipt has no content and carries process status 11, set here rather than
        // by the handler.
        recievedMessage.setProcessStatus(11);
        this.manager.handleReceived(recievedMessage, fromUser);
    }
}
