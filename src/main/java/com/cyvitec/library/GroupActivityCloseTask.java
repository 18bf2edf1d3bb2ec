/*
 * Background request that cancels the current group activity through ServiceApi.cancelActivity,
 * sending the reason typed in the dialog. It reaches the detail screen through its dialog
 * listener. On success it sets status 2, writes the activity to the data manager cache and returns
 * 0. A rejected or missing response returns 1, and a ServiceException returns 2.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXActivityOptionResponse;
import com.cyvitec.util.ToastUtil;

class GroupActivityCloseTask extends AsyncTask<Void, Void, Integer>
{

	final GroupActivityCloseDialogListener dialogListener;
	private final String reason;

	GroupActivityCloseTask(GroupActivityCloseDialogListener dialogListener, String reason) {
		this.dialogListener = dialogListener;
		this.reason = reason;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			TXActivityOptionResponse response = ServiceApi.cancelActivity(dialogListener.activity.currentUserId,
					dialogListener.activity.activity.getId(), reason);
			if (response != null && response.resultOK()) {
				dialogListener.activity.activity.setStatus(2);
				TXDataManager.getInstance().updateActivity(dialogListener.activity.activity,
						dialogListener.activity.currentUserId);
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
		// No loading dialog is dismissed here. Success dispatches the changed activity to EventBus
		// listeners, and each failure code shows its own toast.
		if (result == 0) {
			EventBus.getInstance().dispatch(dialogListener.activity.activity);
		} else if (result == 1) {
			ToastUtil.showToast(dialogListener.activity, ResourceIds2.group_activity_detail_cancel_fail);
		} else if (result == 2) {
			ToastUtil.showToast(dialogListener.activity, ResourceIds2.connect_server_error);
		}
	}

}
