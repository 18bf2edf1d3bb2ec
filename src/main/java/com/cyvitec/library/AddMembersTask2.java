/*
 * Adds a list of users to the activity's group through ServiceGateway off the UI thread, then
 * shows the outcome on screen. doInBackground calls addMembers, which returns 0 on success, 1 on a
 * rejected or missing response and 2 on a ServiceException. onPostExecute hands that code to
 * showResult on the UI thread. The errorCode and missingFriendId fields are written by addMembers
 * and read by showResult, so they carry the server's reply from the background step to the UI
 * step.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.SyncManager;

import java.util.List;

class AddMembersTask2 extends AsyncTask {
	/**
	 * Users to add, passed as given to addGroupMembers.
	 */
	private final List users;
	/**
	 * Parsed server error code; it stays at its previous value when the response is null or the
	 * call succeeds.
	 */
	private int errorCode;
	private int missingFriendId;
	final TXListUserSearchResultActivity activity;
	AddMembersTask2(TXListUserSearchResultActivity activity,
			List users) {
		this.activity=activity;
		this.users = users;
	}

	protected Integer addMembers(Void... arg0) {
		Integer result = null;
		try {
			BaseServiceResponse response = null;
			int userId = UserSession.getInstance().user.getId();

			response = ServiceGateway.addGroupMembers(userId,
					this.activity.groupId, this.users);

			if (response != null && response.resultOK()) {
				result = 0;
			} else {
				if (response != null){
					// The code is parsed to an int so showResult can compare it with 20202. Only
					// for that code is the description read, as the id of the missing friend.
					this.errorCode = Integer.parseInt(response.getErrorCode());
					if(this.errorCode == 20202)
						this.missingFriendId = Integer.parseInt(response.getDescription());
				}
				// A null response also gives 1, so showResult falls through to the generic failure
				// toast unless errorCode was already 20202.
				result = 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			result = 2;
		}

		return result;
	}
	protected void showResult(Integer result)
	{
		super.onPostExecute(result);
		// 设置完之后得到一个结果，将Loading框隐藏
		LoadingDialog.dismiss();
		// On success the search list is rebuilt from scratch: the users are cleared, both page
		// counters are zeroed, and loadPage then fetches from the first page.
		if (result == 0) {
			ToastUtil.showToast(
					this.activity,
					ResourceIds2.add_successfully);
			this.activity.setupListView(false);
			if(this.activity.users!= null)
				this.activity.users.clear();
			this.activity.searchPage = 0;
			this.activity.pageIndex = 0;
			this.activity.loadPage();

		} else {
			// For 20202 the missing friend is looked up locally and their local profile is
			// deleted. The toast shows their nickname followed by the group hint text.
			if(this.errorCode == 20202)
			{
				//显示提示用户删除好友
				TXUser u = SyncManager.getInstance().getUser(this.activity, this.missingFriendId);
				String nickName = u.getNickName();
				String ss = activity.getResources().getString(ResourceIds2.groups_need_add_friend_first);
				String msg = nickName+ss;
				System.out.println(String.format("missingFriendId:%d", this.missingFriendId));
				int userId = UserSession.getInstance().user.getId();
				// deleteUserProfile returns a count, and any count above zero is logged as
				// succeeded.
				boolean flag = DataManager.getInstance().deleteUserProfile(userId, this.missingFriendId) > 0;
				System.out.println(String.format("delete contact:%s", flag?"succeed":"failed"));
				ToastUtil.showToast(this.activity, msg);
			}
			else
			ToastUtil.showToast(
					this.activity,
					ResourceIds2.add_failed);
		}

	}
	@Override
	protected Object doInBackground(Object... params) {
		return addMembers();
	}
	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}

}
