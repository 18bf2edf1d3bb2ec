/*
 * Reloads the group's members through the activity's fetchMembers on a worker thread. On status 0
 * the member list is redrawn, and on any other status a connection error toast is shown. The
 * loading indicator is hidden in both cases.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class RefreshGroupTask extends AsyncTask<Void, Integer, Integer> {
	final TXSocialGroupDetailActivity activity;
	
	RefreshGroupTask(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) {
		return activity.fetchMembers();
	}
	
	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		activity.hideLoading();
		
		if(status == 0){
			activity.memberAdapter.notifyDataSetChanged();
		}else{
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		}
	}
}
