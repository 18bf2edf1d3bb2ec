/*
 * Sends the new notification flag for the current user in the activity's school on a worker
 * thread, and maps the reply to a status. The status is 0 for success, 10303 for that error code,
 * 1 for a null or other reply, and 2 for a ServiceException. On success, the UI half stores the
 * flag on the school and saves it locally. On failure it shows a toast and sets the notify switch
 * to the opposite of the requested value.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.UpdateSchoolMemberRequest;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class UpdateNotificationTask2 extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolDetailActivity activity;
    private final int allowMessageNotification;

    UpdateNotificationTask2(TXSchoolDetailActivity activity, int allowMessageNotification) {
			this.activity = activity;
        this.allowMessageNotification = allowMessageNotification;
    }

    protected Integer updateNotificationSetting(Void... voids) {
        try {
            UpdateSchoolMemberRequest request = new UpdateSchoolMemberRequest();
            request.setUserId(this.activity.currentUserId);
            request.setTargetSchoolId(this.activity.school.schoolId);
            request.setAllowMessageNotification(this.allowMessageNotification);

            BaseServiceResponse response = ServiceApi.updateSchoolMember(request);

            // The negated check sends both a null and a failed reply into this block. The inner
            // null check keeps getErrorCode off a null response.
            if (!(response != null && response.resultOK())) {
                if (response != null && response.getErrorCode().equals("10303")) {
                    return 10303;
                }

                return 1;
            }

            return 0;
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        return 2;
    }

    protected void applyNotificationResult(Integer result) {
        super.onPostExecute(result);

        boolean recover = true;

        if (result == 0) {
            // Only success writes the new value to the school, so a failed request leaves the
            // stored flag unchanged.
            this.activity.school.allowMessageNotification = allowMessageNotification;
            TXDataManager.getInstance().updateSchool(this.activity.school, this.activity.currentUserId);
            LoadingDialog.dismiss();
        } else if (result == 10303) {
            ToastUtil.showToast(this.activity.context, ResourceIds2.group_create_error_10303);
            LoadingDialog.dismiss();

            // The switch returns to the opposite of the requested value. Asking for 1 sets it off;
            // asking for 0 sets it on, because recover is true.
            this.activity.notifySwitch.setChecked(allowMessageNotification != 0 ? false
                    : recover);
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();

            this.activity.notifySwitch.setChecked(allowMessageNotification != 0 ? false
                    : recover);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return updateNotificationSetting(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyNotificationResult(result);
    }
}
