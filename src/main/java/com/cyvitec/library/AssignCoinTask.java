/*
 * Submits a coin assignment for the current user and school in the background, then reports the
 * outcome on the confirm screen. doInBackground hashes the entered password and calls
 * ServiceApi.assignCoins with the activity's school id and assignments. It turns the response into
 * a result code, which onPostExecute passes to showResult. showResult dismisses the loading
 * dialog, then either closes the activity with RESULT_OK or shows a toast.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class AssignCoinTask extends AsyncTask<Void, Void, Integer> {
	final TXAssignCoinConfirmActivity activity;
	private final String text;

	AssignCoinTask(TXAssignCoinConfirmActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return requestAssign(params);
	}

	// Result codes: 0 success, 3 wrong password, 1 any other failure
	protected Integer requestAssign(Void[] params) {
		Integer code = null;
		try {
			String _text = null;
			// AD users and other users get the same password hash, Codec.digest.
			if (UserSession.getInstance().user.isADUser()) {
				_text = Codec.digest(text);
			} else {
				_text = Codec.digest(text);
			}

			BaseServiceResponse response = ServiceApi.assignCoins(
					UserSession.getInstance().user.getId(),
					activity.school.schoolId, activity.assignments, _text);

			// A null response counts as failure. Error code "2007" maps to 3, and showResult
			// answers 3 with the password-error toast.
			if (response != null && response.resultOK()) {
				code = 0;
			} else if ((response != null)
					&& (response.getErrorCode()
							.equals("2007"))) {
				code = 3;
			} else {
				code = 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();

			code = 1;
		}

		return code;
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	protected void showResult(Integer result) {
		super.onPostExecute(result);

		LoadingDialog.dismiss();

		if (result == 0) {
			activity.setResult(Activity.RESULT_OK);

			activity.finish();
		} else if (result == 3) {
			ToastUtil.showToast(activity.context,
					ResourceIds2.crowd_founding_password_error);
		} else {
			ToastUtil.showToast(activity.context,
					ResourceIds2.connect_server_error);
		}
	}
}
