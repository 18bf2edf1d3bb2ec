/*
 * Keeps the message screen's session list in step with incoming messages. For scopeType 1 the
 * matching entry is found by id and removed, the new session is inserted at index 0, and the list
 * is redrawn.
 */
package com.cyvitec.library;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXSession;

import java.text.SimpleDateFormat;

/**
 * Moves the changed session to the top of the list, except for messages outside scopeType 1, which
 * only update the unread count.
 */
class ChatMessageReceiver extends MessageListener {
	private SimpleDateFormat dateFormat;

	private String dateFormatPattern;
	final TXMessageActivity activity;

	ChatMessageReceiver(TXMessageActivity activity) {
		this.dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
		this.activity = activity;
		this.dateFormat = new SimpleDateFormat(this.dateFormatPattern);
	}

	public void onSessionChanged(SessionMessageBundle sessionchanged) {
		if (sessionchanged == null || sessionchanged.session == null) {
			return;
		}
		if (!Boolean.valueOf(sessionchanged.message.scopeType != 1)
				.booleanValue()) {
			TXSession exsitingsession = null;
			for (Object item : activity.sessions) {
				TXSession elem = (TXSession) item;
				// A session matches when its id equals the message's postTo; only the first match
				// is removed before the new session goes to the top.
				if (elem.getId() == sessionchanged.message.postTo) {
					exsitingsession = elem;
					break;
				}
			}
			if (exsitingsession != null) {
				activity.sessions.remove(exsitingsession);
			}
			activity.sessions.add(0, sessionchanged.session);
			activity.refreshSessionList();
			return;
		} else {
			activity.updateUnreadCount();
			return;
		}
	
	}
}
