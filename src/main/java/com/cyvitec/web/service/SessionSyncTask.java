/*
 * Runs the full refresh that SyncManager.syncAll starts: schools, then friends, then groups, each
 * replacing local rows with server data. It then recomputes the display name of every stored
 * session from those refreshed rows. The syncing flag is cleared in a finally block, so a later
 * syncAll can start even if a step throws. If a handler is given, it gets 18 only when all three
 * syncs returned true, and 19 otherwise.
 */
package com.cyvitec.web.service;

import android.content.Context;
import android.os.Handler;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

import java.util.Iterator;
import java.util.List;

class SessionSyncTask implements Runnable
{
	final SyncManager manager;
	private final Handler handler;
	private final Context context;
	private final int userId;

	SessionSyncTask(SyncManager paramSyncManager, int paramInt,
			Context paramContext, Handler paramHandler)
	{
		this.manager = paramSyncManager;
		this.userId = paramInt;
		this.context = paramContext;
		this.handler = paramHandler;
	}

	public void run()
	{
		boolean syncSchoolResult = false, syncFriendsResult = false, syncGroupsResult = false;
		try
		{
			syncSchoolResult = manager.syncSchools(userId);
			syncFriendsResult = manager.syncFriends(userId, this.context);
			syncGroupsResult = manager.syncGroups(userId, this.context);
			List<TXSession> localList = DataManager.getInstance().getSessions(userId, -1,
					UserSession.getInstance().schoolId);
			Iterator<TXSession> localIterator = localList.iterator();
			while (localIterator.hasNext())
			{
				TXSession localTXSession = localIterator.next();
				String str = localTXSession.getName();
				// Type 1 sessions share their id with a group. Type 2 sessions store the user id
				// negated, so -id recovers it. Sessions of other types keep their stored name.
				if (localTXSession.getSessionType() == 1)
				{
					TXGroup group = DataManager.getInstance().getGroup(localTXSession.getId(), userId);
					if (group != null)
						str = group.getName();
				} else  if (localTXSession.getSessionType() == 2)
				{
					TXUser user = DataManager.getInstance().getUser(-localTXSession.getId(),
							userId,UserSession.getInstance().schoolId);
					if (user != null)
					{
						str = user.getSchoolNickname();
					} else
					{
						// Used when no user row is found. If this lookup also returns null, the
						// session keeps its old name.
						String str1 = DataManager.getInstance().getSchoolNickName(
								-localTXSession.getId(),
								UserSession.getInstance().schoolId);
						if (str1 != null)
							str = str1;
					}
				}
				DataManager.getInstance().updateSessionName(localTXSession.getId(),
						this.userId, str);
			}
		} finally
		{
			// done: the next syncAll (a network change, a new logon) may start again
			manager.syncing = false;
		}
		// If a sync step throws, the exception leaves run after the finally block, so neither 18
		// nor 19 is sent.
		if (this.handler != null)
		{
			if ((syncGroupsResult && syncFriendsResult&& syncSchoolResult))
				this.handler.sendEmptyMessage(18);
			else
				
				this.handler.sendEmptyMessage(19);
		}
	}
}
