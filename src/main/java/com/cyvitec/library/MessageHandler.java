/*
 * Handles the message screen's UI-thread signals: codes 11 and 15 redraw the session list, and
 * code 24 applies a fetched user profile to that user's stored session.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXUser;

class MessageHandler extends Handler {
	final TXMessageActivity activity;

	MessageHandler(TXMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {

		switch (message.what) {
		case 15:
		case 11:
			activity.refreshSessionList();
			break;
		case 24:
			TXUser user = (TXUser) message.obj;
			DataManager.getInstance()
					.updateSessionThumbnail(user.getAvatarThumbnailId(),
							0 - user.getId(),
							UserSession.getInstance().user.getId(), 1);
			DataManager.getInstance().updateSessionName(
					0 - user.getId(),
					UserSession.getInstance().user.getId(), user.getNickName());
			activity.sessionAdapter.notifyDataSetChanged();
			break;
		}
	}
}
