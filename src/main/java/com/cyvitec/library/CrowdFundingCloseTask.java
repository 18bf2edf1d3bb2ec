package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * The creator closes the crowdfunding of the shown activity (crowdfunding/close), then the record
 * is loaded again. Result 0 closed, 1 refused, 2 no connection.
 */
class CrowdFundingCloseTask extends AsyncTask<Void, Void, Integer> {

	final TXCrowdFundingDetailActivity activity;

	CrowdFundingCloseTask(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			BaseServiceResponse response = ServiceApi.closeCrowdFunding(
					UserSession.getInstance().user.getId(),
					activity.crowdFundingResponse.getCrowdfoundingId());
			if (response != null && response.resultOK()) {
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
		if (result == 0) {
			// The loading dialog stays up for the reload, which dismisses it.
			new CrowdFundingFetchTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			LoadingDialog.dismiss();
			ToastUtil.showToast(activity, result == 1 ? ResourceIds2.request_data_error
					: ResourceIds2.connect_server_error);
		}
	}
}
