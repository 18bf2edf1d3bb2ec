/*
 * Background request that closes the current group activity through ServiceApi.closeActivity,
 * updates its local status and cache, and notifies listeners. It returns 0 on success, 1 for a
 * rejected or missing response and 2 for a ServiceException. onPostExecute dismisses the loading
 * dialog, then either dispatches the activity or shows the matching toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXActivityOptionResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupActivityCancelTask extends AsyncTask<Void, Void, Integer>
{

	final TXGroupActivityDetailActivity activity;

	GroupActivityCancelTask(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			TXActivityOptionResponse response = ServiceApi.closeActivity(activity.currentUserId, activity.activity
					.getId());
			if (response != null && response.resultOK()) {
				// The new status depends on the sponsor: 1 when the sponsor id is 0, otherwise 3.
				if (activity.activity.getSponsorId() == 0) {
					activity.activity.setStatus(1);
				} else {
					activity.activity.setStatus(3);
				}
				// The cache is written on the background thread, before onPostExecute dispatches
				// the change.
				TXDataManager.getInstance().updateActivity(activity.activity, activity.currentUserId);
				return 0;
			} else {
				return 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) {
		LoadingDialog.dismiss();
		if (result == 0) {
			EventBus.getInstance().dispatch(activity.activity);
		} else if (result == 1) {
			ToastUtil.showToast(activity, ResourceIds2.group_activity_detail_cancel_fail);
		} else if (result == 2) {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}

}
