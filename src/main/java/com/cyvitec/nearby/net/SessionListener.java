package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.transfer.FileInfo;

import java.util.Map;

/**
 * NearbyManager把收到的聊天消息按类型交给它（NearbyManager.setMessageHandler）
 */
public interface SessionListener {

    /**
     * qpmtext；receiverId为消息的第一个接收者id：0全体，负数为频道
     */
    void onTextReceived(String messageId, String text, TXUser sender, long receiverId);

    /**
     * qpmimage
     */
    void onImageReceived(String thumbnailId, String originId, float aspectRatio,
            Map<String, Object> sizes, TXUser sender);

    /**
     * qpmsfile 对方提供文件
     */
    void onFileReceived(FileInfo fileInfo, TXUser sender);

    /**
     * qpmafriend 加好友请求
     */
    void onFriendRequestReceived(String text, TXUser sender);

    /**
     * qpmafanswer 加好友应答
     */
    void onFriendAnswerReceived(String text, TXUser sender);

    /**
     * qpmProfile 对方的资料
     */
    void onProfileReceived(TXUser user);

    /**
     * qpmvcall 来电，内容为呼叫消息的id
     */
    void onVoiceCallReceived(String messageId, TXUser sender);

    /**
     * qpmvcaction 通话动作（accept/reject/cancel/hangup）
     */
    void onVoiceCallAction(String action, String sourceMessageId, TXUser sender);
}
