/*
 * Requests a new invitation code for the current user and the activity's school on a worker
 * thread, and maps the outcome to an integer status. The UI-thread half turns that status into
 * screen updates. Status 0 means success and means the code and expiration hours are already
 * stored in the activity's fields. 10303 and 40016 mirror the server error codes. 1 covers a null
 * response or any other error code. 2 means the call threw ServiceException. Every branch closes
 * the loading dialog.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GenerateInvitationResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.app.resources.ResourceIds2;

class GenerateInviteCodeTask extends AsyncTask<Void, Integer, Integer> {
    final TXSchoolInviteCodeActivity activity;

    GenerateInviteCodeTask(TXSchoolInviteCodeActivity activity) {
        this.activity = activity;
    }

    protected Integer generateInviteCode(Void... voids) {
        try {
            // This runs off the UI thread, so it only stores values on the activity. The views are
            // touched later, in onPostExecute.
            GenerateInvitationResponse response = ServiceApi.generateInvitation(UserSession.getInstance().user.getId(), activity.school.schoolId);

            if (response != null && response.resultOK()) {
                // The field named inviteCount receives the expiration hours, which later fill the
                // expiration text.
                activity.inviteCount = response.getExpirationHours();
                activity.inviteCode = response.getInvitationCode();
                return 0;
            } else if (response == null) {
                return 1;
            } else if (response.getErrorCode().equals("10303")) {
                return 10303;
            } else if (response.getErrorCode().equals("40016")) {
            	return 40016;
            }

            return 1;
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        return 2;
    }

    protected void applyInviteCodeResult(Integer result) {
        super.onPostExecute(result);

        if (result == 0) {
            this.activity.codeEdit.setText(this.activity.inviteCode);
            String expiration = String.format(this.activity.getResources().getString(ResourceIds2.school_invite_expiration),
                    this.activity.inviteCount);
            this.activity.expirationView.setText(expiration);

            LoadingDialog.dismiss();
        } else if (result == 10303) {
            ToastUtil.showToast(this.activity.context, ResourceIds2.group_create_error_10303);
            LoadingDialog.dismiss();
        } else if (result == 40016) {
            // The school's role type is set to 1 and saved locally before the dialog appears. The
            // dialog is given wxCallback as its confirm action.
            this.activity.school.roleType = 1;
            TXDataManager.getInstance().updateSchool(this.activity.school, UserSession.getInstance().user.getId());
            this.activity.showDialogById(this.activity.context, ResourceIds2.school_invite_error_40016, ResourceIds2.confirm, this.activity.wxCallback);
            LoadingDialog.dismiss();
        } else {
            ToastUtil.showToast(this.activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return generateInviteCode(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyInviteCodeResult(result);
    }
}
