/*
 * Sends one shared file to each chosen user or group on a worker thread. It then posts
 * SessionSyncDoneTask to the activity's handler, so closing the dialog and reloading sessions
 * happen on that handler's thread.
 */
package com.cyvitec.library;

import com.cyvitec.application.TXApplication;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SessionSyncTask implements Runnable {
	
	final TXMessageActivity activity;

	private final List items;

	SessionSyncTask(TXMessageActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public void run() {
		TXUser currentUser = UserSession.getInstance().user;
		// Every element of items must be a TXBaseItem, since each is cast when read.
		Iterator<TXBaseItem> iterator = items.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				activity.handler.post(new SessionSyncDoneTask(this));
				return;
			}
			TXBaseItem targob = iterator.next();
			String defaultpersonname = currentUser.getNickName();
			String sendername = null;
			if (targob instanceof TXGroup) {
				TXGroup targobgroup = (TXGroup) targob;
				String groupNickname = targobgroup.getNickName();
				// A group with an empty nickname falls back to the current user's nickname, as
				// non-group items always do.
				if (AppUtils.isEmpty(groupNickname)) {
					sendername = defaultpersonname;
				} else {
					sendername = groupNickname;
				}
			} else {
				sendername = defaultpersonname;
			}
			int postTo = targob.getId();
			if (targob instanceof TXUser) {
				// User targets are addressed by negated id, so user 42 posts to -42, while groups
				// keep their own id.
				postTo = (0 - targob.getId());
			}
			TXMessageFile siu = activity.createMessageFile(activity.sharedFile);
			siu.senderName = sendername;
			siu.postTo = postTo;

			// Each target gets its own message file and a one-element upload list.
			List<TXMessageFile> siulist = new ArrayList<TXMessageFile>();
			siulist.add(siu);
			((TXApplication) activity.getApplication()).getMessageSender().uploadFiles(
					siulist);
		}

	}
}
