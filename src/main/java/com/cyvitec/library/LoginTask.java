/*
 * Tries a logon in the background with the given TXCheckUser's name, password, customer name and
 * account type, and on success saves those credentials unless the activity's lastTarget is 2007.
 * Status 0 means the service accepted the logon, 1 a rejected or missing response and 2 a
 * ServiceException. Failures are only written to the log under the TEST tag with the matching
 * error string.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.LogUtil;
import com.cyvitec.model.TXCheckUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;

class LoginTask extends AsyncTask<Void, Void, Integer> {

    final TXBaseActivity activity;
    private final TXCheckUser user;

    LoginTask(TXBaseActivity activity, TXCheckUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loginInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showLoginResult(result);
    }

    protected Integer loginInBackground(Void[] params) {
        Integer result = 0;
        try {
            BaseServiceResponse response = ServiceApi.tryLogon(user.getName(),
                    user.getPwd(), user.getCustomerName(),
                    user.getAccountType());
            if (response != null && response.resultOK()) {
                String errorCode = response.getErrorCode();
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

    protected void showLoginResult(Integer result) {
        super.onPostExecute(result);
        if (result == 0) {
            // lastTarget is read when onPostExecute runs, not when the task was created, so a
            // change during the request counts.
            if (activity.lastTarget != 2007) {
                AppUtils.saveCheckUser(user.getName(),
                        user.getPwd(), user.getCustomerName(),
                        user.getAccountType());
            }
        } else {
            if (result == 1) {
                LogUtil.error("TEST",
                        activity.getResources().getString(
                                ResourceIds2.request_data_error));
            } else if (result == 2) {
                LogUtil.error("TEST",
                        activity.getResources().getString(
                                ResourceIds2.connect_server_error));
            }
        }
    }
}
