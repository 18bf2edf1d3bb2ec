package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * Loads the crowdfunding record of the shown activity (crowdfunding/get) and redraws the
 * crowdfunding screen. Result 0 loaded, 1 refused or empty, 2 no connection.
 */
class CrowdFundingFetchTask extends AsyncTask<Void, Void, Integer> {

	final TXCrowdFundingDetailActivity activity;

	CrowdFundingFetchTask(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			TXGetCrowdFoundingResponse response = ServiceApi.getCrowdFunding(
					UserSession.getInstance().user.getId(), activity.activity.getId());
			if (response != null && response.resultOK()) {
				activity.crowdFundingResponse = response;
				return 0;
			}
			return 1;
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) {
		LoadingDialog.dismiss();
		if (result == 0) {
			activity.refreshAfterUpdate();
		} else if (result == 1) {
			ToastUtil.showToast(activity, ResourceIds2.request_data_error);
		} else {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}
}
