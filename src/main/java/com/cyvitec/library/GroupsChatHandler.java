/*
 * Handles chat room results: failure codes 1, 2 and 14 show toasts, and 13 pushes the room's
 * message list into the chat adapter. Other codes only stop the refresh.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class GroupsChatHandler extends Handler {
    final TXGroupsChatRoomActivity activity;

    GroupsChatHandler(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The pull-to-refresh indicator stops for every code, including codes with no case below.
        this.activity.messageList.stopRefresh();
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(this.activity, ResourceIds2.message_send_fail);
                return;
            case 2:
                ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
                return;
            case 13:
                // The adapter receives the same list that ChatHistoryLoader filled and then
                // redraws.
                this.activity.chatAdapter.setMessages(this.activity.messages);
                this.activity.chatAdapter.notifyDataSetChanged();
                return;
            case 14:
                ToastUtil.showToast(this.activity, ResourceIds2.get_history_message_fail);
                return;
            default:
                return;
        }
    }
}
