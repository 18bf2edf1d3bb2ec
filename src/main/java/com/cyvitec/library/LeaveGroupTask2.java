/*
 * Leaves the detail screen's group in the background; on success it syncs the followed-group
 * record and refreshes the screen. doInBackground returns 0 for an OK response, 1 for a null or
 * rejected one, and 2 on a ServiceException.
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

class LeaveGroupTask2 extends AsyncTask<Void, Void, Integer> {
    final TXSocialGroupDetailActivity activity;

    LeaveGroupTask2(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    protected Integer doInBackground(Void... params) {
        try {
            BaseServiceResponse response = ServiceApi.leaveSocialGroup(activity.group.getId(), activity.userId);
            if (response != null && response.resultOK()) {
                // The shared group object changes here on the background thread, before
                // onPostExecute runs: it is marked not joined and loses one member, for example 10
                // becomes 9.
                activity.group.setIsJoined(false);
                activity.group.setMemberCount(activity.group.getMemberCount() - 1);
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
            // The sync sees the group already changed in doInBackground, so the stored record gets
            // the lowered member count.
            TXDataManager.getInstance().syncFollowedGroup(activity.userId, activity.group,
                    UserSession.getInstance().schoolId);
            ToastUtil.showToast(activity.context, ResourceIds2.social_group_leave_successs);
            // isJoined is set to false a second time here; the views are refreshed and the mode
            // reapplied only after that.
            activity.group.setIsJoined(false);
            activity.refreshViews();
            activity.applyGroupMode();
        } else if (result == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.social_group_leave_fail);
        } else if (result == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
