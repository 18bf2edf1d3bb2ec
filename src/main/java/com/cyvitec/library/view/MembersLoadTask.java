/*
 * Loads one page of members for a GroupMembersView off the main thread, then updates its list on
 * the main thread. doInBackground picks the group or activity loader by viewType, and
 * onPostExecute hands the result to showResult.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class MembersLoadTask extends AsyncTask<Void, Void, Integer> {
	final GroupMembersView view;

	MembersLoadTask(GroupMembersView view) {
		this.view = view;
	}

	protected Integer loadMembers(Void... params) {
		// Stays -1 if viewType matches neither type, and showResult reports that as a connection
		// error.
		int callResult = -1;

		// 1 = group members, 2 = activity members
		if (view.viewType == 1)
			callResult = view.loadGroupMembers();
		else if (view.viewType == 2)
			callResult = view.loadActivityMembers();

		return callResult;
	}
	
	protected void showResult(Integer callResult) {
		super.onPostExecute(callResult);
		LoadingDialog.dismiss();
		// Both pull indicators are stopped whatever the result, since this one task serves the
		// first load, refresh and load-more.
		view.listView.stopLoadMore();
		view.listView.stopRefresh();
		if (callResult == 0) {
			view.adapter.setUsers(view.members);
			view.adapter.notifyDataSetChanged();
			view.listView.setPullLoadEnabled(view.hasMore);
		} else {
			if (callResult == 10111) {
				ToastUtil.showToast(view.context, ResourceIds2.group_is_not_exist);
			} else {
				ToastUtil.showToast(view.context, ResourceIds2.connect_server_error);
			}
		}
		// If no members loaded, the current user is shown as the only member when they can remove
		// members or have joined the activity. For a group view activity is null, so only
		// canRemoveMembers counts.
		if(view.members.size()==0 && (view.canRemoveMembers || (view.activity != null && view.activity.isJoined()))){
			view.members.add(UserSession.getInstance().user);
			view.adapter.setUsers(view.members);
			view.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return loadMembers(params);
	}
	@Override
	protected void onPostExecute(Integer callResult){
		showResult(callResult);
	}
}
