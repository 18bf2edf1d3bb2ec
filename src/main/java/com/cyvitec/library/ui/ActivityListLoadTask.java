/*
 * Loads up to 30 activities for the owning ActivityListView on a background thread, then refreshes
 * its list on the UI thread. doInBackground builds a select request from the view's type and user
 * id plus this task's status, group, order and target user. It stores any non-null result list in
 * owner.activities and returns a status code. onPostExecute dismisses the loading dialog, ends the
 * list's refresh and load-more states, and then either rebinds the adapter or shows the toast that
 * matches the code.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXActivity;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXActivitySelectRequest;
import com.cyvitec.service.responses.TXActivitySelectResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class ActivityListLoadTask extends AsyncTask<Void, Void, Integer> {
    final ActivityListView	owner;

    private final int		selectStatus;
    /**
     * These nullable values go into the request exactly as passed in, null included.
     */
    private final Integer	groupId;
    private final Integer	orderType;
    private final Integer	targetUserId;
    
    ActivityListLoadTask(ActivityListView owner, int selectStatus,
	    Integer groupId, Integer orderType, Integer targetUserId) {
		this.owner = owner;
	this.selectStatus = selectStatus;
	this.groupId = groupId;
	this.orderType = orderType;
	this.targetUserId = targetUserId;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// 0: loaded, 1: request failed, 2: service error
		int responseStatus = 0;
		try {
			TXActivitySelectRequest request = new TXActivitySelectRequest();
			request.setLimitation(30);
			request.setSelectStatus(selectStatus);
			// TYPE_SPECIFIC is sent as select type 0; other types pass through unchanged.
			if (owner.type == ActivityListView.TYPE_SPECIFIC)
				request.setSelectType(0);
			else
				request.setSelectType(owner.type);
			request.setUserId(owner.userId);
			request.setGroupId(groupId);
			// Also overwrites owner.orderType with this task's from the background thread.
			owner.orderType = orderType;
			request.setOrderType(owner.orderType);
			request.setTargetUserId(targetUserId);
			TXActivitySelectResponse selectResponse = ServiceApi
					.selectActivityList(request);
			// A null response, or one that is not OK, gives status 1. An OK response with a null
			// list keeps the previous activities and still gives status 0.
			if (selectResponse != null && selectResponse.resultOK()) {
				List<TXActivity> responseActivities = selectResponse
						.getActivities();
				if (responseActivities != null) {
					// Replaces the owner's list reference outright rather than merging into it.
					owner.activities = responseActivities;
				}
			} else
				responseStatus = 1;
		} catch (ServiceException e) {
			e.printStackTrace();
			responseStatus = 2;
		}

		return responseStatus;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		LoadingDialog.dismiss();
		// Both stop calls run on every outcome, so neither the refresh indicator nor the load-more
		// indicator stays active after a failure.
		owner.listView.stopLoadMore();
		owner.listView.stopRefresh();
		// The adapter is rebound only on status 0; after an error it keeps showing the last list
		// it was given.
		if (result.intValue() == 0) {
			owner.activityAdapter.setActivities(owner.activities);
			owner.activityAdapter.notifyDataSetChanged();
		} else if (result.intValue() == 1) {
			ToastUtil.showToast(owner.context,
					ResourceIds2.request_data_error);
		} else if (result.intValue() == 1) {
			ToastUtil.showToast(owner.context,
					ResourceIds2.request_data_error);
		} else if (result.intValue() == 2) {
			ToastUtil.showToast(owner.context,
					ResourceIds2.connect_server_error);
		}
	}

}
