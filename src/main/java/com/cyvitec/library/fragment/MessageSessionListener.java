/*
 * Keeps the messages fragment in step with incoming messages. When a batch completes, it reloads
 * sessions and the unread total. When a single session changes and the message's scopeType is not
 * 2, that session moves to the top of the in-memory list and a throttled refresh is requested. A
 * scopeType 2 message only updates the unread count.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXSession;

import java.text.SimpleDateFormat;

class MessageSessionListener extends MessageListener
{
    final TXMessagesFragment messagesFragment;
    private String dateFormatPattern;
    private SimpleDateFormat dateFormat;

    MessageSessionListener(TXMessagesFragment messagesFragment)
    {
        this.dateFormatPattern = "yyyy-MM-dd HH:mm:ss";

        this.dateFormat = new SimpleDateFormat(this.dateFormatPattern);
        this.messagesFragment = messagesFragment;
    }

    public void onCompleted()
    {
        this.messagesFragment.loadSessions();
        this.messagesFragment.updateUnreadTotal();
    }

    public void onSessionChanged(SessionMessageBundle bundle)
    {
        // Bundles without a session are ignored. A bundle that does carry a session must also
        // carry a message, since its fields are read below.
        if ((bundle != null) && (bundle.session != null))
        {
            Boolean isContact = Boolean.valueOf(bundle.message.scopeType == 2);
            if (!isContact.booleanValue())
            {
                TXSession removeSession = null;
                // Finds the existing entry whose id equals the message's postTo, and only the
                // first match is taken.
                for (Object object : this.messagesFragment.sessions)
                {
                    TXSession session = (TXSession) object;
                    if (session.getId() == bundle.message.postTo)
                    {
                        removeSession = session;
                        break;
                    }
                }

                if (removeSession != null)
                {
                    // Dropping the old entry before inserting keeps one row per conversation
                    // instead of a duplicate.
                    this.messagesFragment.sessions.remove(removeSession);
                }

                // Inserting at index 0 puts the latest active session first. A conversation with
                // no prior entry is simply added on top.
                this.messagesFragment.sessions.add(0, bundle.session);
                this.messagesFragment.refreshThrottled();
            }
            else
            {
                this.messagesFragment.updateUnreadCount();
            }
        }
    }
}
