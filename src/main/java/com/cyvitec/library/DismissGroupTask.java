/*
 * Dismisses the group on the server as an AsyncTask: doInBackground sends the group's id, name and
 * description with status 1 and, on success, syncs the local followed-group record, then returns a
 * code that onPostExecute turns into UI feedback on the main thread. The codes are 0 for success,
 * 1 for a rejected or null response and 2 for a ServiceException.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateGroupResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class DismissGroupTask extends AsyncTask<Void, Void, Integer> {
    private final TXGroupDetailActivity activity;

    DismissGroupTask(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return dismissGroup(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleDismissResult(result);
    }

    private Integer dismissGroup(Void[] params) {
        Integer res;
        try {
            TXUpdateGroupResponse response = ServiceGateway.updateGroupWithStatus(activity.userId, activity.group.getId(),
                    activity.group.getName(), activity.group.getDescription(), 1);
            // A null response counts as a rejection (1), not a connection error; only a thrown
            // ServiceException yields 2.
            if (response != null && response.resultOK()) {
                TXDataManager dataManager = TXDataManager.getInstance();
                dataManager.syncFollowedGroup(activity.userId, activity.group, UserSession.getInstance().schoolId);
                res = 0;
            } else {
                res = 1;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            res = 2;
        }
        return res;
    }

    private void handleDismissResult(Integer res) {
        super.onPostExecute(res);
        // The loading dialog is closed for every outcome before branching; success finishes the
        // activity without a toast.
        LoadingDialog.dismiss();
        if (res == 0) {
            activity.finish();
        } else if (res == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.chat_group_dismiss_fail);
        } else if (res == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
