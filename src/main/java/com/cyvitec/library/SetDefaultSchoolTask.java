/*
 * Asks the server, on a worker thread, to make the activity's school the user's default. It
 * returns 0 for success, 10303 for that error code, 1 for a null or other reply, and 2 for a
 * ServiceException. On success, the UI half marks the school as default and updates and saves the
 * user session. It also replaces the school in local data, reopens the main activity with a
 * full-reload flag and releases the file manager. On failure it shows a toast and sets the default
 * switch back on.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class SetDefaultSchoolTask extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolDetailActivity activity;

    SetDefaultSchoolTask(TXSchoolDetailActivity activity) {
        this.activity = activity;
    }

    protected Integer setDefaultSchool(Void... voids) {
        try {
            BaseServiceResponse response = ServiceApi.switchDefaultSchool(this.activity.currentUserId, this.activity.school.schoolId);

            if (response != null && response.resultOK()) {
                return 0;
            }

            // A null response falls through to 1, so getErrorCode is only called on a non-null
            // response.
            if (response != null && response.getErrorCode().equals("10303")) {
                return 10303;
            }

            return 1;
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        return 2;
    }

    protected void applySetDefaultResult(Integer result) {
        super.onPostExecute(result);

        // recover is always true, so every failure branch sets the switch checked again.
        boolean recover = true;

        if (result == 0) {
            this.activity.school.isDefault = true;
            UserSession.getInstance().schoolId = this.activity.school.schoolId;
            UserSession.getInstance().user.setSchool(this.activity.school.schoolId);
            UserSession.getInstance().user.setSchoolNickname(this.activity.school.nickname);
            // The session fields are changed before saving, so the stored preferences match the
            // new default.
            UserSession.saveToPreferences();
            TXDataManager.getInstance().replaceSchool(this.activity.school, this.activity.currentUserId);

            Intent intent = new Intent();
            intent.putExtra("back_to_main_and_all_reload_server", true);
            intent.setClass(this.activity.context, TXMainActivity.class);
            this.activity.startActivity(intent);

            LoadingDialog.dismiss();

            FileManager.getInstance().release();
        } else if (result == 10303) {
            ToastUtil.showToast(this.activity.context, ResourceIds2.group_create_error_10303);
            LoadingDialog.dismiss();

            this.activity.defaultSwitch.setChecked(recover);
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();

            this.activity.defaultSwitch.setChecked(recover);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return setDefaultSchool(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applySetDefaultResult(result);
    }
}
