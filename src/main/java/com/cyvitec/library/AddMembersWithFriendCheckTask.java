/*
 * Adds members to the screen's group on a background thread, choosing the service call by group
 * type, then reports on the UI thread. A failed response stores its numeric error code. For code
 * 20202 it also stores a user id parsed from the response description. On success, showAddResult
 * updates the count, broadcasts and saves the group, and passes the list to the screen. For 20202
 * it shows a prompt naming that user and deletes their stored profile. Any other failure shows a
 * generic toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

import java.util.List;

class AddMembersWithFriendCheckTask extends AsyncTask<Void, Integer, Integer>  {
	
	final TXGroupRelatedActivity activity;
	
	private final List memberList;
	
	/**
	 * Written on the background thread and read later in showAddResult. It stays 0 when the
	 * response is missing or the call throws, so those cases get the generic failure toast.
	 */
	private int errorCode;
	
	/**
	 * Set only when errorCode is 20202. It is read only in the matching branch of showAddResult.
	 */
	private int missingFriendId;

	AddMembersWithFriendCheckTask(final TXGroupRelatedActivity activity, final List memberList) {
		this.activity = activity;
		this.memberList = memberList;
	}
	
	protected Integer requestAddMembers(Void... params) {
		
		BaseServiceResponse response = null;
		
		try {

			int userId = UserSession.getInstance().user.getId();
						
			// A group type of "0" uses ServiceGateway.addGroupMembers. Any other type value uses
			// the social group call.
			if(this.activity.group.getGroupType().equals("0"))
			{
			response = ServiceGateway.addGroupMembers(userId, this.activity.group.getId(), this.memberList);
			}
			else {
				response = ServiceApi.addFriendsToSocialGroup(userId, this.activity.group.getId(), this.memberList);
			}
			
			if (response != null && response.resultOK()) {
				
				return 0;
				
			} else {

				if(response != null) {
					// A non-numeric error code makes parseInt throw NumberFormatException. The
					// ServiceException catch below does not handle it.
					this.errorCode = Integer.parseInt(response.getErrorCode());
					
					if(this.errorCode == 20202) {
						// For this code the response description is expected to hold a user id as
						// decimal text.
						this.missingFriendId = Integer.parseInt(response.getDescription());
					}
				}
				
				return 1;
			}
			
		} catch (ServiceException e) {

			e.printStackTrace();
		}
		
		return 2;
	}
	
	protected void showAddResult(Integer state) {
		
		super.onPostExecute(state);
		
		LoadingDialog.dismiss();
		
		if (state == 0) {
			
			ToastUtil.showToast(this.activity, ResourceIds2.add_successfully);
			
			// New count is the list size plus the stored count, e.g. 2 added to 5 gives 7.
			int count = this.memberList.size() + this.activity.group.getMemberCount();
			
			this.activity.group.setMemberCount(count);
			
			EventBus.getInstance().dispatch(this.activity.group);
			
        	// Saves the updated group locally under the current user and school, so stored data
        	// matches the new count.
        	TXDataManager.getInstance().updateGroup(this.activity.group, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
			
			this.activity.onMembersSelected(this.memberList);
			
		} else if(this.errorCode == 20202) {
			// The user's nickname is looked up through SyncManager and placed in front of the
			// prompt text.
			String missingFriendInfo = SyncManager.getInstance().getUser(this.activity, this.missingFriendId).getNickName();
			String promptMessage = missingFriendInfo + this.activity.getResources().getString(ResourceIds2.groups_need_add_friend_first);
			
			System.out.println(String.format("missingFriendId:%d", missingFriendId));
			
			int userId = UserSession.getInstance().user.getId();
			// deleteUserProfile returns a count; anything above 0 counts as success. The outcome
			// is only logged, and the toast is shown either way.
			boolean deleteResult = DataManager.getInstance().deleteUserProfile(userId, missingFriendId) > 0;
			System.out.println(String.format("delete contact:%s", deleteResult ? "succeed":"failed"));
			
			ToastUtil.showToast(this.activity, promptMessage);
		} else {
			
			ToastUtil.showToast(this.activity, ResourceIds2.add_failed);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		
		return requestAddMembers(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		
		showAddResult(result);
	}
}
