/*
 * Background request that asks the service to start password recovery for the typed account, then
 * shows either the success layout or a toast. doInBackground turns the response into an integer
 * code. Success gives 0. A missing response, a thrown ServiceException or an unmatched error code
 * gives 1. Each of the four known error codes is returned as itself. onPostExecute runs on the UI
 * thread and maps each code to a UI change.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class FindPasswordTask extends AsyncTask<Void, Void, Integer>
{

	final TXFindPassword activity;

	FindPasswordTask(TXFindPassword activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Leading and trailing whitespace is trimmed, so " abc " is sent as "abc".
		final String account = activity.accountInput.getText().toString().trim();
		try {
			BaseServiceResponse response = ServiceApi.findPassword(account, activity.accountType);
			if (response != null && response.resultOK()) {
				// On success the trimmed server input is added to the activity's server list
				// through AppUtils.addMemberIp, and the suggestion popup reads from that same
				// list.
				AppUtils.addMemberIp(activity.serverList, activity.serverInput.getText().toString().trim());
				return 0;
			} else if (response == null) {
				return 1;
			} else if (response.getErrorCode().equals("60002")) {
				return 60002; // 邮箱不存在
			} else if (response.getErrorCode().equals("60003")) {
				return 60003; // 邮箱未激活
			} else if (response.getErrorCode().equals("60005")) {
				return 60005; // 用户不存在
			} else if (response.getErrorCode().equals("60006")) {
				return 60006; // 用户未绑定邮箱
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		// Reached after a ServiceException or an error code not matched above, so both cases show
		// the connection error toast.
		return 1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The loading dialog is dismissed first, for every result.
		LoadingDialog.dismiss();
		// Success hides the error text and the keyboard and replaces the submit layout with the
		// success layout.
		if (result == 0) {
			activity.errorInfo.setVisibility(View.GONE);
			activity.hideKeyboard();
			activity.submitLayout.setVisibility(View.GONE);
			activity.successLayout.setVisibility(View.VISIBLE);
		} else if (result == 60002) { // 邮箱不存在
			ToastUtil.showToast(activity, ResourceIds2.email_not_exist);
			LoadingDialog.dismiss();
		} else if (result == 60003) { // 邮箱未激活
			ToastUtil.showToast(activity, ResourceIds2.find_email_unactivated);
			LoadingDialog.dismiss();
		} else if (result == 60005) { // 用户不存在
			ToastUtil.showToast(activity, ResourceIds2.user_not_exist);
			LoadingDialog.dismiss();
		} else if (result == 60006) { // 用户未绑定邮箱
			ToastUtil.showToast(activity, ResourceIds2.user_has_not_email);
			LoadingDialog.dismiss();
		} else {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
			LoadingDialog.dismiss();
		}
	}

}
