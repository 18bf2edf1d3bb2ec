/*
 * Reloads the shown group's profile from the server. On the worker thread it replaces
 * activity.group with the result and stores it through TXDataManager. Back on the UI thread, it
 * either refreshes the whole screen, closes it when the group no longer exists, or shows an error
 * toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetSocialGroupDetailResponse;
import com.cyvitec.util.ToastUtil;

class FetchGroupProfileTask extends AsyncTask<Void, Void, Integer> {
	final TXSocialGroupDetailActivity activity;
	
	FetchGroupProfileTask(TXSocialGroupDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) {
		
		Integer status = 0;
		try {
			TXGetSocialGroupDetailResponse getGroupProfileResp = ServiceApi.getSocialGroupDetail(activity.userId, activity.group.getId());
			if(getGroupProfileResp == null || !getGroupProfileResp.resultOK()){
				
				// Error code 10111 marks a group that no longer exists. It gets its own status so
				// onPostExecute can show a toast and finish the screen.
				if(getGroupProfileResp != null && getGroupProfileResp.getErrorCode().equals("10111")){//10111是群不存在
					status = 10111;
				} else {
					status = 1;
				}
			} else {
				// The group is replaced on the background thread, so onPostExecute redraws from
				// the new object.
				activity.group = getGroupProfileResp.getGroup();
				TXDataManager.getInstance().updateGroup(activity.group, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
			}
			
		} catch (ServiceException e) {
			e.printStackTrace();
			status = 2;
		}
		
		return status;
	}
	
	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		activity.hideLoading();
		
		if(status == 0){
			activity. refreshViews();
			activity.applyGroupMode();
			activity.reloadAll();
		} else if(status == 10111){
			ToastUtil.showToast(activity.context, ResourceIds2.group_is_not_exist);
			activity.finish();
		} else if(status == 1){
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		} else if(status == 2){
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		}
	}
}
