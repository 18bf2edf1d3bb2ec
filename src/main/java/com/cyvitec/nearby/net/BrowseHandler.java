/*
 * Runs on the looper of the browser's own thread and turns queued browse requests into direct
 * hotspot sends. A MSG_BROWSE_ONE message carries one TXUser, and a MSG_BROWSE_ALL message carries
 * a list. For each user, the browser builds a beacon addressed to that user's id, which is sent to
 * the user's stored private-chat address and port. Messages with any other what value are ignored.
 */
package com.cyvitec.nearby.net;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvitec.model.TXUser;

import java.util.List;

/**
 * 浏览处理器
 *
 */
@SuppressLint("HandlerLeak")
final class BrowseHandler extends Handler {

    /**
     * 附近消息浏览处理器
     */
    final NearbyBrowser browser;

    /**
     * 构造函数，指定处理线程
     * @param browser 浏览处理器
     * @param looper 线程
     */
    public BrowseHandler(NearbyBrowser browser, Looper looper) {
        super(looper);
        this.browser = browser;
    }

    /**
     * 接收浏览信息后处理
     * @param msg 数据包
     */
    @Override
    public void handleMessage(Message msg) {
        // 1：浏览单个用户
        if (msg.what == NearbyBrowser.MSG_BROWSE_ONE) {
            // The cast holds because scheduleBrowseOne puts a non-null TXUser in obj for this
            // message type.
            TXUser target = (TXUser) msg.obj;
            String mes = this.browser.buildBroadcast(target.getId());
            System.out.println("browsing directly for single peer: " + mes);
            this.browser.transport.sendHotspotMessage(mes, target.getPrivateChatIp(),
                    target.getPrivateChatPort());
        // 2：浏览用户列表
        } else if (msg.what == NearbyBrowser.MSG_BROWSE_ALL) {
            @SuppressWarnings("unchecked")
            List<TXUser> targets = (List<TXUser>) msg.obj;
            for (TXUser target : targets) {
                String mes = this.browser.buildBroadcast(target.getId());
                System.out.println("browsing directly for peers in list: " + mes);
                this.browser.transport.sendHotspotMessage(mes, target.getPrivateChatIp(),
                        target.getPrivateChatPort());
            }
        }
    }

}
