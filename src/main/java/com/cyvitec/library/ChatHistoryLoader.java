/*
 * Loads one older page of chat history for the room, at most 20 messages, turns them into display
 * messages and tells the room's handler whether anything was found.
 */
package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXRecievedMessage;

import java.util.List;

class ChatHistoryLoader implements Runnable {
    final TXGroupsChatRoomActivity activity;

    ChatHistoryLoader(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The offset is the number of messages already shown. With 40 loaded, the query skips
        // those 40 and asks for the next 20.
        List<TXRecievedMessage> temp = DataManager.getInstance().getMessages(UserSession.getInstance().user.getId(), this.activity.sessionIndex, TXGroupsChatRoomActivity.session.getScopeType(), this.activity.messages.size(), 20, UserSession.getInstance().schoolId);
        if (temp.size() != 0) {
            for (TXRecievedMessage rm : temp) {
                rm.setScopeType(TXGroupsChatRoomActivity.session.getScopeType());
                rm.setPostTo(TXGroupsChatRoomActivity.session.getId());
                TXMessage m = MessageManager.toMessage(rm);
                if (m != null) {
                    // Each message is inserted at index 0. The batch therefore lands in front of
                    // the existing messages, in reverse of the order it was returned.
                    this.activity.messages.add(0, m);
                }
            }
            Message msg = new Message();
            msg.what = 13;
            this.activity.handler.sendMessage(msg);
            return;
        }
        // An empty page sends 20. GroupsChatHandler has no case for 20, so there it only stops the
        // refresh indicator.
        this.activity.handler.sendEmptyMessage(20);
    }
}
