/*
 * Fetches one page of up to 20 groups from the service off the main thread and adds it to the list
 * activity when done. The background step builds the request from the activity's groupType,
 * orderType and offset, caches the page and updates hasMore. It returns 0 for success, 1 for a
 * null or rejected response and 2 for a service exception, and onPostExecute turns that code into
 * a list update or a toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXGroup;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXSocialGroupSelectRequest;
import com.cyvitec.service.responses.TXSocialGroupSelectResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class GroupListLoadTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Only a task created with true dismisses the shared LoadingDialog when it finishes.
     */
    private final boolean isRefresh;
    private List<TXGroup> loaded;
    final TXSocialGroupListActivity activity;

    GroupListLoadTask(TXSocialGroupListActivity activity, boolean isRefresh) {
        this.activity = activity;
    	this.isRefresh = isRefresh;
    }
    
    protected Integer doInBackground(Void... arg0) {
        int errorCode;
		try {
			TXSocialGroupSelectRequest request = new TXSocialGroupSelectRequest();
			request.setUserId(UserSession.getInstance().user.getId());
			request.setSelectType(activity.groupType);
			request.setGroupType("");
			request.setOrderType(activity.orderType);
			request.setBeginIndex(activity.offset);
			request.setLimitation(20);
			TXSocialGroupSelectResponse response = ServiceApi.selectSocialGroups(request);
			if (response != null && response.resultOK()) {
				activity.cacheGroups(response.getGroups());
				// loaded is read in onPostExecute only for code 0, so it stays null on the other
				// paths.
				loaded = response.getGroups();
				activity.updateHasMore(response.getGroups());
				errorCode = 0;
			} else {
				errorCode = 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			errorCode = 2;
		}
		return errorCode;
    }

    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        if (isRefresh){
            LoadingDialog.dismiss();
        }
        // Both pull indicators are stopped for every outcome, so a failed load does not leave the
        // list spinning.
        activity.groupList.stopRefresh();
        activity.groupList.stopLoadMore();
        if (errorCode == 0) {
            // Results are appended on the main thread (the list shows this list), and offset
            // moves to the list size so the next call asks for the following page. For example,
            // after two full pages offset is 40.
            activity.groups.addAll(loaded);
            activity.offset = activity.groups.size();
            activity.adapter.setGroups(activity.groups);
        	activity.adapter.notifyDataSetChanged();
        	// Load-more stays enabled only while the last page was full (hasMore).
        	activity.groupList.setPullLoadEnabled(activity.hasMore);
        } else if (errorCode == 1) {
			ToastUtil.showToast(activity,ResourceIds2.request_data_error);
        } else if (errorCode == 2) {
			ToastUtil.showToast(activity,ResourceIds2.connect_server_error);
		}
    }

}
