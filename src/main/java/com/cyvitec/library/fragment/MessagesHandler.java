/*
 * Handler bound to the messages fragment that refreshes the unread total when a message's what
 * code is 5, 11 or 15. Every other code is ignored.
 */
package com.cyvitec.library.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MessagesHandler extends Handler
{
    final TXMessagesFragment messagesFragment;

    MessagesHandler(TXMessagesFragment messagesFragment)
    {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // All three codes take the same path, and a new code needs its own case here or it does
        // nothing.
        switch (msg.what)
        {
            case 5:
                this.messagesFragment.updateUnreadTotal();
                break;
            case 11:
                this.messagesFragment.updateUnreadTotal();
                break;
            case 15:
                this.messagesFragment.updateUnreadTotal();
                break;
        }
    }
}
