/*
 * Fetches the coin rankings for the current user and school on a background thread and shows them
 * on the UI thread. doInBackground returns a status (0 success, 1 failed or missing response, 2
 * ServiceException) and on success stores the ranks in the activity's rankUsers. onPostExecute
 * then fills the adapter with the list for the current rankType and refreshes it, or shows an
 * error toast for status 1 or 2. The loading dialog is dismissed only when the task was built with
 * showProgress true, so that flag needs to match whether a dialog was shown.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.requests.TXCoinRanksRequest;
import com.cyvitec.service.responses.TXCoinRanksResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class CoinRanksLoadTask extends AsyncTask<Void, Void, Integer> {

    final TXCoinRanksListActivity activity;
    private final boolean showProgress;

    CoinRanksLoadTask(TXCoinRanksListActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadRanks(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showRanksResult(result);
    }

    protected Integer loadRanks(Void[] params) {
        Integer result = 0;
        try {
            TXCoinRanksRequest coinRanksRequest = new TXCoinRanksRequest();
            coinRanksRequest.setUserId(UserSession.getInstance().user.getId());
            coinRanksRequest.setTargetSchoolId(UserSession.getInstance().schoolId);

            TXCoinRanksResponse response = com.cyvitec.service.ServiceApi.selectCoinRanks(coinRanksRequest);
            if (response != null && response.resultOK()) {
                // Written on the worker thread; the UI thread reads it in onPostExecute, which
                // AsyncTask runs only after this step returns.
                activity.rankUsers = response.getRanks();

                result = 0;
            } else {
                result = 1;
            }
        } catch (com.cyvitec.service.ServiceException e) {
            e.printStackTrace();
            result = 2;
        }
        return result;
    }

    protected void showRanksResult(Integer result) {
        super.onPostExecute(result);
        if (showProgress) {
            LoadingDialog.dismiss();
        }

        if (result == 0) {
            // rankUsers is indexed by rankType, which the tab listener sets to 0, 1 or 2.
            activity.adapter.setRecords((List) activity.rankUsers.get(activity.rankType),
                    activity.rankType);
            activity.adapter.notifyDataSetChanged();
        } else {
            if (result == 1) {
                ToastUtil.showToast(activity,
                        ResourceIds2.request_data_error);
            } else if (result == 2) {
                ToastUtil.showToast(activity,
                        ResourceIds2.connect_server_error);
            }
        }
    }
}
