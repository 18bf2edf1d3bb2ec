/*
 * An Android Handler that turns message-center events, selected by msg.what, into calls on the
 * MessageManager's listeners on this handler's looper. Each dispatch first copies
 * center.listeners, so listeners added or removed during callbacks do not affect the current
 * round. Some codes change stored state before or after notifying: failures are marked with state
 * 3, updates may move a message to a new id, and outgoing messages are persisted through
 * persistOutgoing, which yields the bundle that listeners receive.
 */
package com.cyvitec.library.messaging;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXMessage;

import java.util.ArrayList;
import java.util.List;

class MessageHandler extends Handler {
    final MessageManager center;

    MessageHandler(MessageManager center2) {
        this.center = center2;
    }

    @Override
    public void handleMessage(Message msg) {
        // Because this list is a fresh local copy, the synchronized blocks below lock only this
        // list and not anything other threads share.
        List<MessageListener> listeners = new ArrayList<>(this.center.listeners);
        switch (msg.what) {
            case 6:
                TXMessage message1 = (TXMessage) msg.obj;
                synchronized (listeners) {
                    for (MessageListener listener : listeners) {
                        listener.onFileStatusChanged(message1);
                    }
                }
                break;
            case 21:
                TXMessage message2 = (TXMessage) msg.obj;
                synchronized (listeners) {
                    for (MessageListener listener2 : listeners) {
                        listener2.onMessageFailed(message2);
                    }
                }
                // Listeners are told of the failure first, and only then is the stored message set
                // to state 3 with its current process status.
                this.center.updateMessageState(message2.messageId, message2, 3, message2.processStatus);
                break;
            case 22:
                TXMessage message3 = (TXMessage) msg.obj;
                String newMessageId = msg.getData().getString("new_message_id");
                // When the bundle carries a new id, the stored row is updated under that id before
                // the message object's own id is replaced, so listeners receive the message with
                // the new id. Without a new id, only the listeners are notified.
                if (newMessageId != null) {
                    this.center.updateMessageState(newMessageId, message3, 2, message3.processStatus);
                    message3.messageId = newMessageId;
                }
                synchronized (listeners) {
                    for (MessageListener listener3 : listeners) {
                        listener3.onMessageUpdated(message3);
                    }
                }
                break;
            case 23:
                synchronized (listeners) {
                    TXMessage message = (TXMessage) msg.obj;
                    // Case 23 persists inside the synchronized block, while case 27 persists
                    // before entering it; both send the same onMessageStored bundle.
                    SessionMessageBundle b = this.center.persistOutgoing(message);
                    for (MessageListener listener4 : listeners) {
                        listener4.onMessageStored(b);
                    }
                }
                break;
            case 26:
                // The object is used as a raw List and passed unchecked to onListLoaded.
                List records = (List) msg.obj;
                synchronized (listeners) {
                    for (MessageListener listener5 : listeners) {
                        listener5.onListLoaded(records);
                    }
                }
                break;
            case 27:
                TXMessage message4 = (TXMessage) msg.obj;
                SessionMessageBundle b2 = this.center.persistOutgoing(message4);
                synchronized (listeners) {
                    for (MessageListener listener6 : listeners) {
                        listener6.onMessageStored(b2);
                    }
                }
                break;
            case 28:
                TXMessage message5 = (TXMessage) msg.obj;
                synchronized (listeners) {
                    for (MessageListener listener7 : listeners) {
                        listener7.onMessageSent(message5);
                    }
                }
                break;
            case 31:
                synchronized (listeners) {
                    for (MessageListener listener8 : listeners) {
                        listener8.onCompleted();
                    }
                }
                break;
        }
        // Only the copy is cleared; center.listeners is untouched. Codes not listed above reach
        // this line without notifying anyone.
        listeners.clear();
    }
}
