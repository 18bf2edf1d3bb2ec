/*
 * Background task that toggles the current user's membership. If the user has already joined, it
 * leaves the group activity with the given comment. Otherwise it joins. doInBackground returns 0
 * for success, 1 for a missing or rejected response and 2 for a ServiceException. After a success,
 * onPostExecute changes the local joined flag and member count, refreshes the screen, writes the
 * cache and dispatches the activity.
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

class GroupActivityJoinTask extends AsyncTask<Void, Void, Integer>
{

	final TXGroupActivityDetailActivity activity;
	private final String comment;

	GroupActivityJoinTask(TXGroupActivityDetailActivity activity, String comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			BaseServiceResponse response = null;
			// The direction comes from the joined flag before the request. The flag changes only
			// after success, so onPostExecute still sees the old value.
			if (activity.activity.isJoined()) {
				response = ServiceApi.leaveActivity(activity.currentUserId, activity.activity.getId(), comment);
			} else {
				response = ServiceApi.joinActivity(activity.currentUserId, activity.activity.getId());
			}
			if (response != null && response.resultOK()) {
				return 0; // 操作成功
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
		if (result == 0) {
			// Joining an activity that needs audit leaves the flag and the count unchanged and
			// only tells the user to wait. A count of 5 stays 5, while an open join makes it 6.
			if (!activity.activity.isJoined()) {
				if (!activity.activity.isAudit()) {
					activity.activity.setJoined(1);
					activity.activity.setMemberCount(activity.activity.getMemberCount() + 1);
					ToastUtil.showToast(activity, ResourceIds2.group_activity_detail_join_success);
				} else {
					ToastUtil.showToast(activity, ResourceIds2.group_activity_detail_join_wait_audit);
				}
			} else {
				// Leaving clears the flag and lowers the count by one, so 6 goes back to 5.
				activity.activity.setJoined(0);
				activity.activity.setMemberCount(activity.activity.getMemberCount() - 1);
				ToastUtil.showToast(activity, ResourceIds2.group_activity_detail_leave_success);
			}
			// The screen, cache and listeners are updated for every success, including the audit
			// case.
			activity.updateMemberCount();
			activity.resetFooterButton();
			TXDataManager.getInstance().updateActivity(activity.activity, activity.currentUserId);
			EventBus.getInstance().dispatch(activity.activity);
		} else if (result == 1) { // 请求数据失败
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		} else if (result == 2) { // 无法连接服务器
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		}
	}

}
