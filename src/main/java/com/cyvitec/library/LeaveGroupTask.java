/*
 * Leaves the group as an AsyncTask. The worker thread calls ServiceApi.leaveGroup with the user
 * id, group id and group nickname and returns 0 on success, 1 on a rejected or null response and 2
 * on a ServiceException. onPostExecute then closes the loading dialog. On success it syncs the
 * group, shows a toast and finishes; otherwise it shows the matching failure toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class LeaveGroupTask extends AsyncTask<Void, Void, Integer> {
    private final TXGroupDetailActivity activity;

    LeaveGroupTask(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return leaveGroup(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLeaveResult(result);
    }

    private Integer leaveGroup(Void[] params) {
        Integer res;
        try {
            BaseServiceResponse response = ServiceApi.leaveGroup(activity.userId, activity.group.getId(), activity.group.getNickName());
            if (response != null && response.resultOK()) {
                // The in-memory group is updated on the worker thread before the result is posted,
                // so the sync in handleLeaveResult stores it as not joined with one fewer member,
                // for example 8 becoming 7.
                activity.group.setIsJoined(false);
                activity.group.setMemberCount(activity.group.getMemberCount() - 1);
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

    private void handleLeaveResult(Integer res) {
        super.onPostExecute(res);
        LoadingDialog.dismiss();
        if (res == 0) {
            TXDataManager dataManager = TXDataManager.getInstance();
            dataManager.syncFollowedGroup(activity.userId, activity.group, UserSession.getInstance().schoolId);
            ToastUtil.showToast(activity.context, ResourceIds2.social_group_leave_successs);
            activity.finish();
        } else if (res == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.chat_group_leave_fail);
        } else if (res == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
