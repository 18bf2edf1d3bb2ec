/*
 * Loads every member of one group on a background thread and, on success, opens the coin
 * assignment screen with them and closes the group picker. doInBackground maps the outcome to a
 * status: 0 for success, the server error code 10111 passed through as its own status, 1 for any
 * other failed or missing response, and 2 for a ServiceException. onPostExecute dismisses the
 * loading dialog every time, then starts the next screen or shows a toast for the status.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.requests.GetMembersofSocialGroupServiceRequest;
import com.cyvitec.service.responses.GetMembersofSocialGroupServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

class GroupMembersLoadTask extends AsyncTask<Void, Void, Integer> {

    final TXContactGroupSelectActivity activity;
    private final TXGroup group;
    /**
     * Set on the worker thread and read in onPostExecute; AsyncTask runs the latter after
     * doInBackground returns.
     */
    private List<TXUser> members;

    GroupMembersLoadTask(TXContactGroupSelectActivity activity, TXGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadMembers(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showMembersResult(result);
    }

    protected Integer loadMembers(Void[] params) {
        Integer result = 0;
        try {
            GetMembersofSocialGroupServiceRequest getMembersOfSocialGroupRequest = new GetMembersofSocialGroupServiceRequest();
            getMembersOfSocialGroupRequest.setGroupId(this.group.getId());
            getMembersOfSocialGroupRequest.setUserId(
                    UserSession.getInstance().user.getId());
            // Page 0 with Integer.MAX_VALUE as page size requests every member in one call.
            getMembersOfSocialGroupRequest.setPageIndex(0);
            getMembersOfSocialGroupRequest.setPageSize(Integer.MAX_VALUE);
            GetMembersofSocialGroupServiceResponse response = ServiceApi.getSocialGroupMembers(getMembersOfSocialGroupRequest);
            if (response != null && response.resultOK()) {
                members = response.getUserList();
                result = 0;
            } else if ((response != null) && (response.getErrorCode().equals("10111"))) {
                result = Integer.valueOf(10111);
            } else {
                result = Integer.valueOf(1);
            }
        } catch (com.cyvitec.service.ServiceException e) {
            e.printStackTrace();
            result = 2;
        }
        return result;
    }

    protected void showMembersResult(Integer result) {
        super.onPostExecute(result);
        LoadingDialog.dismiss();
        if (result == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, TXAssignCoinActivity.class);
            intent.putExtra("select_contact_personal",
                    (Serializable) this.members);
            intent.putExtra("school", activity.school);
            activity.startActivity(intent);
            // The result is set before finish, so the screen that opened the picker receives
            // RESULT_OK while the assignment screen opens on top.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result == 10111) {
            ToastUtil.showToast(activity,
                    ResourceIds2.group_is_not_exist);
        } else if (result == 1) {
            ToastUtil.showToast(activity,
                    ResourceIds2.request_data_error);
        } else {
            ToastUtil.showToast(activity,
                    ResourceIds2.connect_server_error);
        }
    }
}
