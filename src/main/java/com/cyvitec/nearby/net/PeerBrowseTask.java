/*
 * Sends one message to a given address on a background thread through the owner's manager.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;

/**
 * peer节点浏览任务
 * 
 */
final class PeerBrowseTask extends AsyncTask<String, Void, Void> {

    /**
     * 任务的拥有者
     */
    final PrivateChatConnector owner;

    /**
     * 构造函数
     * @param owner 拥有者
     */
    PeerBrowseTask(PrivateChatConnector owner) {
        this.owner = owner;
    }

    /**
     * 在后台向指定地址发送消息
     * @param args 参数依次为消息、目标ip地址和端口
     */
    @Override
    protected Void doInBackground(String... args) {
        // A null port string is sent as port 0, and args must hold at least three entries.
        int port = args[2] != null ? Integer.parseInt(args[2]) : 0;
        this.owner.manager.sendHotspotMessage(args[0], args[1], port);
        return null;
    }

}
