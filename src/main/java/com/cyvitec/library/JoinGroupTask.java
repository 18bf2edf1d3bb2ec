/*
 * Joins the detail screen's group in the background using the user's id and session nickname, then
 * updates local state on the main thread. doInBackground returns 0 for an OK response, 1 for a
 * null or rejected one, and 2 on a ServiceException. On success, a group detail with audit type 1
 * records a request rather than membership; any other case makes the user a member at once.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class JoinGroupTask extends AsyncTask<Void, Void, Integer> {
    final TXSocialGroupDetailActivity activity;

    JoinGroupTask(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    protected Integer doInBackground(Void... params) {
        try {
            BaseServiceResponse response = ServiceApi.joinSocialGroup(activity.group.getId(), activity.userId, "", UserSession.getInstance().user.getNickName(), "");
            if (response != null && response.resultOK()) {
                return 0;
            } else {
                return 1;
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        LoadingDialog.dismiss();
        if (result == 0) {
            // Audit type 1 adds one to the member request count and updates the stored group. A
            // null detail falls through to the direct-join branch.
            if (activity.detail != null && activity.detail.getAuditType() == 1) {
                activity.group.setMemberRequestCount(activity.group.getMemberRequestCount() + 1);
                TXDataManager.getInstance().updateGroup(activity.group, activity.userId, UserSession.getInstance().schoolId);
                ToastUtil.showToast(activity.context, ResourceIds2.social_group_apply_successs);
            } else {
                // A direct join marks the group joined, raises the member count by one (9 becomes
                // 10) and saves the group for this user.
                activity.group.setIsJoined(true);
                activity.group.setMemberCount(activity.group.getMemberCount() + 1);
                TXDataManager.getInstance().saveGroup(activity.group, activity.userId);
                ToastUtil.showToast(activity.context, ResourceIds2.social_group_join_successs);
            }
            // Both success paths refresh the views and then reapply the group mode, so the screen
            // reflects the new joined state.
            activity.refreshViews();
            activity.applyGroupMode();
        } else if (result == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.social_group_join_fail);
        } else if (result == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
