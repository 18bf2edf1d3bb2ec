/*
 * Reorders the activity's session list for the user carried in each message: that user's session
 * is removed and, if it has a positive last-message date, reinserted before the first session that
 * belongs to a single unavailable user and has an older date, or at the end if none does. The list
 * is changed under its own lock, and the list view is refreshed on every message, whether or not a
 * session was found.
 */
package com.cyvitec.library.nearby;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

/**
 * 使用Handler对列表重新排序
 */
class SessionReorderHandler extends Handler {
	final TXNearbyActivity activity;

	SessionReorderHandler(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		TXUser user = (TXUser) msg.obj;
		TXSession session = activity.findSessionById(-user.getId());
		synchronized (activity.sessions) {
			if (session != null) {
				activity.sessions.remove(session);
				// A session with no positive date is removed and not put back.
				if (session.lastMessageDate > 0) {
					// Example: a session dated 500 goes before the first unavailable user's
					// session dated below 500; sessions with id 0 and those of available users
					// never set the position.
					int targetIndex = activity.sessions.size();
					for (TXSession s : activity.sessions) {
						if (s.getId() != 0
								&& !activity.isSessionAvailable(-s.getId())) {
							if (session.lastMessageDate > s.lastMessageDate) {
								targetIndex = activity.sessions.indexOf(s);
								break;
							}
						}
					}
					activity.sessions.add(targetIndex, session);
				}
			}
		}
		activity.refreshSessionList();
	}
}
