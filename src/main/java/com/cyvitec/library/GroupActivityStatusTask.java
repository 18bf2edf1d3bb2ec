/*
 * Background request that sends a close decision for the group activity, together with a reason,
 * through ServiceApi.handleActivityClosing. It returns 0 on success, 1 for a missing or rejected
 * response and 2 for a ServiceException. After the loading dialog is dismissed, the result becomes
 * either a dispatch or a toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupActivityStatusTask extends AsyncTask<Void, Void, Integer>
{

	final TXGroupActivityDetailActivity activity;
	private final boolean closed;
	private final String reason;

	GroupActivityStatusTask(TXGroupActivityDetailActivity activity, boolean closed, String reason) {
		this.activity = activity;
		this.closed = closed;
		this.reason = reason;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			// The flag is sent inverted as a number: closed true sends 0 and false sends 1. The
			// creator id is sent along with it.
			BaseServiceResponse response = ServiceApi.handleActivityClosing(activity.currentUserId, activity
					.activity.getId(), closed == true ? 0 : 1, activity.activity.getCreatorId(), reason);
			if (response != null && response.resultOK()) {
				// On success the status becomes 1 when closed is true and 0 otherwise. The cache
				// is updated before the method returns.
				if (closed) {
					activity.activity.setStatus(1);
				} else {
					activity.activity.setStatus(0);
				}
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
			ToastUtil.showToast(activity, ResourceIds2.group_activity_detail_close_fail);
		} else if (result == 2) {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}

}
