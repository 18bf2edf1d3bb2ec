/*
 * Fetches another user's profile on a worker thread, with the session user as requester, and
 * stores it with relation type 2. It then refreshes the thumbnail and name of the chat session
 * keyed by the negated user id. It is started by SyncManager.fetchUserProfile. Success sends
 * message 31, and any exception is caught and printed without sending a message.
 */
package com.cyvitec.web.service;

import android.os.Handler;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetUserProfileResponse;

class UserProfileTask implements Runnable
{
	final SyncManager manager;
	private final int userId;
	private final Handler handler;

	UserProfileTask(SyncManager paramSyncManager, int paramInt,
			Handler paramHandler)
	{
		this.manager = paramSyncManager;
		this.userId = paramInt;
		this.handler = paramHandler;
	}

	public void run()
	{
		try
		{
			TXGetUserProfileResponse localTXGetUserProfileResponse = ServiceGateway
					.getUserProfile(UserSession.getInstance().user.getId(),
							this.userId);
			if ((localTXGetUserProfileResponse != null)
					&& (localTXGetUserProfileResponse.resultOK()))
			{
				TXUser localTXUser = localTXGetUserProfileResponse.getUser();
				localTXUser.setRelationType(2);
				DataManager.getInstance().saveUser(localTXUser,
						UserSession.getInstance().user.getId());
				// The session id is -userId, the same rule SessionSyncTask uses when it looks up
				// users for type 2 sessions.
				DataManager.getInstance().updateSessionThumbnail(
						localTXUser.getAvatarThumbnailId(), -localTXUser.getId(),
						UserSession.getInstance().user.getId(), 1);
				DataManager.getInstance().updateSessionName(-localTXUser.getId(),
						UserSession.getInstance().user.getId(),
						localTXUser.getNickName());
				this.handler.sendEmptyMessage(31);
			}
		} catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

}
