/*
 * Background reload of the current group activity from ServiceApi.getActivity. It replaces the
 * screen's activity object and its cached copy. It returns 0 on success, 1 for a missing or
 * rejected response and 2 for a ServiceException.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GetActivityServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class GroupActivityRefreshTask extends AsyncTask<Void, Void, Integer>
{

	final TXGroupActivityDetailActivity activity;

	GroupActivityRefreshTask(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			GetActivityServiceResponse response = ServiceApi.getActivity(activity.currentUserId,
					activity.activity.getId());
			if (response != null && response.resultOK()) {
				// The field is replaced with the fetched object rather than updated in place, so
				// references taken earlier still point to the old object.
				activity.activity = response.getActivity();
				TXDataManager.getInstance().updateActivity(activity.activity, activity.currentUserId);
				return 0;
			} else {
				return 1; // 请求数据失败
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 2; // 无法连接服务器
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		LoadingDialog.dismiss();
		// Success dispatches the new object to EventBus listeners and then refreshes the counts on
		// screen.
		if (result == 0) {
			EventBus.getInstance().dispatch(activity.activity);
			activity.updateCounts();
		} else if (result == 1) { // 请求数据失败
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		} else if (result == 2) { // 无法连接服务器
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		}
	}

}
