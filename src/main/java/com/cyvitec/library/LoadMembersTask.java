/*
 * Loads a page of group members off the UI thread through activity.requestPage and applies it to
 * the list afterwards. The result code from requestPage reaches showLoadResult through
 * onPostExecute. A result of 0 shows activity.users and updates load-more, 10111 shows a
 * group-not-exist toast, and any other value shows a connection error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class LoadMembersTask extends AsyncTask {
	final TXListUserSearchResultActivity activity;
	LoadMembersTask(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	
	protected Integer loadMembers(Void... arg0) {
		int loadingResult =  this.activity.requestPage();
		return loadingResult;
	}

	protected void showLoadResult(Integer result)
	{
		super.onPostExecute(result);
		// The refresh indicators stop whatever the result; only a successful load touches the list.
		this.activity.userListView.stopRefresh();
		this.activity.userListView.stopLoadMore();
		if (result == 0) {
			this.activity.userAdapter.setSearchResults(this.activity.users);
			// Pull-to-load stays enabled only while hasMore is true.
			this.activity.userListView.setPullLoadEnabled(this.activity.hasMore);
			this.activity.userAdapter.notifyDataSetChanged();
		} else if (result == 10111) {
			ToastUtil.showToast(this.activity, ResourceIds2.group_is_not_exist);
		} else {
			ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadMembers();
	}
	@Override
	protected void onPostExecute(Object result) {
		showLoadResult((Integer) result);
	}
}
