/*
 * On a background thread, loads the saved friends and sends each one its own payload at its stored
 * private-chat address and port.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;

import com.cyvitec.model.TXUser;
import com.cyvitec.web.service.SyncManager;

import java.util.List;

/**
 * 用户浏览任务
 * 
 */
final class UserBrowseTask extends AsyncTask<Void, Void, Void> {

    /**
     * 任务的拥有者
     */
    final PrivateChatConnector owner;

    /**
     * 构造函数
     * @param owner 拥有者
     */
    UserBrowseTask(PrivateChatConnector owner) {
        this.owner = owner;
    }

    /**
     * 在后台向本地保存的每个好友发送浏览消息
     * @param args 无参数
     */
    @Override
    protected Void doInBackground(Void... args) {
        List<TXUser> userList = SyncManager.getInstance().loadFriends(null);
        for (TXUser user : userList) {
            // Each payload is built from the owner's local user and this friend's id, so every
            // friend gets a message addressed to it.
            String str = this.owner.buildPayload(this.owner.localUser, user.getId());
            String ip = user.getPrivateChatIp();
            int port = user.getPrivateChatPort();
            this.owner.manager.sendHotspotMessage(str, ip, port);
        }
        return null;
    }

}
