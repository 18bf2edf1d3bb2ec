/*
 * Process-wide singleton that keeps in-memory copies of the current user's friends and groups and
 * refreshes them, along with schools, from the server. syncAll uses the public syncing flag to
 * block overlapping runs: it clears both caches, sets the flag and starts a SessionSyncTask. That
 * task calls syncSchools, syncFriends and syncGroups in that order and clears the flag when done.
 * The fetch methods and syncFriendStatus each start their own task thread and report through an
 * optional Handler. The lookup methods reload from the local store on every call.
 */
package com.cyvitec.web.service;

import android.content.Context;
import android.os.Handler;

import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXGetFriendsResponse;
import com.cyvitec.service.responses.TXGetGroupsResponse;
import com.cyvitec.service.responses.TXGetSchoolsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SyncManager
{

    private static SyncManager instance;

	private List<TXUser> users;
	private List<TXGroup> groups;

	public boolean syncing = false;

	/**
	 * Creates the instance on first use with empty lists, so syncAll can call clear on them before
	 * any load has run.
	 */
	public static SyncManager getInstance()
	{
		if (instance == null)
		{
			instance = new SyncManager();
			instance.users = new ArrayList<TXUser>();
			instance.groups = new ArrayList<TXGroup>();
		}
		return instance;
	}

	/**
	 * Returns true only when the server answers OK. A null response, a failed result or a
	 * ServiceException returns false and leaves the stored friends as they were. On success, all
	 * stored users for userId are deleted and replaced with the server list, so friends missing
	 * from the response disappear locally.
	 */
	boolean syncFriends(int userId, Context context)
	{
		this.users = DataManager.getInstance().getUsers(userId,
				1, UserSession.getInstance().schoolId);
		try
		{
			TXGetFriendsResponse localTXGetFriendsResponse = ServiceGateway
					.getFriends(userId);
			if ((localTXGetFriendsResponse != null)
					&& (localTXGetFriendsResponse.resultOK()))
			{
				List<TXUser> clientUsers = localTXGetFriendsResponse
						.getUserList();
				Iterator<TXUser> usersIterator = clientUsers.iterator();
				while (usersIterator.hasNext())
				{
					TXUser user = usersIterator.next();
					// Every server friend is tagged with relation type 1, the same value
					// loadFriends passes when reading friends back.
					user.setRelationType(1);
				}
				instance.users = clientUsers;
				DataManager.getInstance().deleteAllUsers(userId);
				DataManager.getInstance().saveUsers(clientUsers, userId);
				return true;
			}
		} catch (ServiceException localServiceException)
		{
			localServiceException.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * Returns true or false the same way as syncFriends. Before the server list is saved, only
	 * deletePublicGroups runs rather than a full delete.
	 */
	boolean syncGroups(int userId, Context context)
	{
		try
		{
			instance.groups = DataManager.getInstance().getGroups(userId, UserSession.getInstance().schoolId);
			List<TXGroup> groups = new ArrayList<TXGroup>();
			groups.addAll(SyncManager.getInstance().loadGroups(null));
			TXGetGroupsResponse txGetGroupsResponse = ServiceGateway
					.getGroups(userId);
			if ((txGetGroupsResponse != null)
					&& (txGetGroupsResponse.resultOK()))
			{
				List<TXGroup> groupList = txGetGroupsResponse.getGroupList();
				instance.groups = groupList;
				DataManager.getInstance().deletePublicGroups(userId);
				DataManager.getInstance().saveGroups(groupList, userId);
				return true;
			}
		} catch (ServiceException localServiceException)
		{
			localServiceException.printStackTrace();
			return false;
		}
		return false;
	}

	public void reset()
	{
	}

	public List<TXGroup> loadGroups(Context context)
	{
		int userId = UserSession.getInstance().user.getId();
		this.groups = DataManager.getInstance().getGroups(userId, UserSession.getInstance().schoolId);
		return this.groups;
	}

	/**
	 * Reloads groups from the store on every call, then scans for the id. Returns null when the
	 * store gives no list or no group matches.
	 */
	public TXGroup getGroup(Context context, int groupId)
	{
		loadGroups(context);
		if (this.groups != null)
		{
			Iterator<TXGroup> localIterator = this.groups.iterator();
			while (true)
			{
				if (!(localIterator.hasNext()))
					return null;
				TXGroup localTXGroup = localIterator.next();
				if (localTXGroup.getId() == groupId)
					return localTXGroup;
			}
		}
		return null;
	}

	public List<TXUser> loadFriends(Context context)
	{
		int userId = UserSession.getInstance().user.getId();
		this.users = DataManager.getInstance().getUsers(userId, 1, UserSession.getInstance().schoolId);
		return this.users;
	}

	/**
	 * Like getGroup: reloads friends from the store, then finds the user by a linear scan of ids,
	 * returning null if none matches.
	 */
	public TXUser getUser(Context context, int userid)
	{
		loadFriends(context);
		if (this.users != null)
		{
			Iterator<TXUser> localIterator = this.users.iterator();
			while (true)
			{
				if (!(localIterator.hasNext()))
					return null;
				TXUser localTXUser = localIterator.next();
				if (localTXUser.getId() == userid)
					return localTXUser;
			}
		}
		return null;
	}

	public void syncAll(int userId, Context context, Handler handler)
	{
		// A call made while a sync is running is ignored, not queued. Only SessionSyncTask clears
		// the flag.
		if (!(this.syncing))
		{
			this.users.clear();
			this.groups.clear();
			syncing = true;
			new Thread(new SessionSyncTask(this, userId, context,
					handler)).start();
		}
	}

	public void fetchGroupProfile(int groupId, Handler handler)
	{
		new Thread(new GroupProfileTask(this, groupId, handler)).start();
	}

	public void fetchUserProfile(int userId, Handler handler)
	{
		new Thread(new UserProfileTask(this, userId, handler)).start();
	}

	public void syncFriendStatus(Handler handler)
	{
		DataManager localDataManager = DataManager.getInstance();
		int userId = UserSession.getInstance().user.getId();
		List<Integer> localList = localDataManager.getUnsyncedUserIds(userId);
		// When nothing is unsynced, no thread starts and message 0 is sent at once on the caller's
		// thread. This is the same code a successful FriendStatusSyncTask sends.
		if (localList.size() == 0)
		{
			if (handler != null)
				handler.sendEmptyMessage(0);
		} else
			new Thread(new FriendStatusSyncTask(this, userId, localList,
					localDataManager, handler)).start();
	}

	/**
	 * 同步学校信息
	 */
	public boolean syncSchools(int userId)
	{
		try
		{
			TXGetSchoolsResponse res = ServiceApi.getSchools(userId);
			// Returns true for any OK response, even one with a null school list; in that case
			// stored schools are left untouched.
			if (res != null && res.resultOK())
			{
				List<TXSchool> schools = res.getSchoolList();
				if (schools != null)
				{
					TXDataManager.getInstance().deleteSchools(userId);
					TXDataManager.getInstance().saveSchools(schools, userId);
					for (TXSchool txSchool : schools)
					{
						// Only the first school marked default updates the session nickname. If
						// none is marked, the nickname stays as it was.
						if (txSchool.isDefault)
						{
							UserSession.getInstance().updateSchoolNickname(
									txSchool.nickname);
							break;
						}
					}
				}
				return true;
			}
		} catch (ServiceException e)
		{
			e.printStackTrace();
			return false;
		}
		return false;
	}

}
