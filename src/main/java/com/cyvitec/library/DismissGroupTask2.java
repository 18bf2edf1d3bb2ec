/*
 * Dismisses a social group in the background by sending an update with status 1 and the group's
 * current id, name and description, then syncs the local followed-group record. doInBackground
 * returns 0 on success, 1 when the response is null or not OK, and 2 when the call throws.
 * onPostExecute closes the loading dialog, then either finishes the detail screen or shows the
 * matching error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXUpdateGroupResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class DismissGroupTask2 extends AsyncTask<Void, Void, Integer> {
    final TXSocialGroupDetailActivity activity;

    DismissGroupTask2(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    protected Integer doInBackground(Void... params) {
        try {
            TXUpdateGroupResponse response = ServiceGateway.updateGroupWithStatus(activity.userId, activity.group.getId(), activity.group.getName(), activity.group.getDescription(), 1);
            if (response == null || !response.resultOK()) {
                return 1;
            }
            // The local sync runs only after the server accepts the change, so a failed request
            // leaves the stored data untouched.
            TXDataManager.getInstance().syncFollowedGroup(activity.userId, activity.group, UserSession.getInstance().schoolId);
            return 0;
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
            activity.finish();
        } else if (result == 1) {
            ToastUtil.showToast(activity.context, ResourceIds2.social_group_dismiss_fail);
        } else if (result == 2) {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }
}
