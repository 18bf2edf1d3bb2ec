/*
 * Pushes a list of friend ids to the server on a worker thread and, when the server accepts them,
 * marks each one as synced in the local store. SyncManager.syncFriendStatus builds the task from
 * the ids the store reports as unsynced, so a successful run clears that backlog. The result goes
 * to the optional Handler: message 0 on success, 1 on any failure.
 */
package com.cyvitec.web.service;

import android.os.Handler;

import com.cyvitec.common.DataManager;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXSyncFriendsResponse;

import java.util.Iterator;
import java.util.List;

class FriendStatusSyncTask implements Runnable
{
	final SyncManager manager;
	/**
	 * Raw list, but each element is cast to Integer in the save loop, so any other element type
	 * would fail there.
	 */
	private final List friendIds;
	private final Handler handler;
	private final DataManager store;
	private final int userId;

	FriendStatusSyncTask(SyncManager paramSyncManager, int paramInt,
			List paramList, DataManager paramDataManager, Handler paramHandler)
	{
		this.manager = paramSyncManager;
		this.userId = paramInt;
		this.friendIds = paramList;
		this.store = paramDataManager;
		this.handler = paramHandler;
	}

	public void run()
	{
        TXSyncFriendsResponse localTXSyncFriendsResponse;
        try
        {
            localTXSyncFriendsResponse = ServiceGateway.syncFriends(this.userId, this.friendIds);
            // A null response, a rejected result and a ServiceException all end the same way: no
            // flag is written and message 1 is sent.
            if ((localTXSyncFriendsResponse != null) && (localTXSyncFriendsResponse.resultOK()))
            {
                Iterator<Integer> localIteratro = this.friendIds.iterator();
                while (true)
                {
                    if (!(localIteratro.hasNext()))
                    {
                        if ((this.handler == null))
                            break;
                        this.handler.sendEmptyMessage(0);
                        break;
                    }
                    int i = ((Integer) localIteratro.next()).intValue();
                    // Writes true for each pair of friend id and owner userId, one store call per
                    // id. The success message is sent only after the whole list is written.
                    this.store.saveFlag(Boolean.valueOf(true), i, this.userId);
                }
            }
            else
            {
                if (this.handler != null)
                    this.handler.sendEmptyMessage(1);
            }
        } catch (ServiceException localServiceException) {
            if (this.handler != null)
                this.handler.sendEmptyMessage(1);
        }
    }
}
