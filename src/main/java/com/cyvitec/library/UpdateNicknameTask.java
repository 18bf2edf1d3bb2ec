/*
 * Changes the user's nickname in one school. doInBackground sends an update request for the user
 * and the screen's school; if the server accepts it, the session user and session nickname are
 * updated. onPostExecute then writes the name into the school record and stored data and closes
 * the screen. The results are 0 for success, 10303 when the server reports that code, 1 for any
 * other rejection or a null response, and 2 on a ServiceException.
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

class UpdateNicknameTask extends AsyncTask<Void, Void, Integer> {
    final TXScoolChangeNameActivity activity;
    private final String nickname;

    UpdateNicknameTask(TXScoolChangeNameActivity activity, String newNickname) {
        this.activity = activity;
        nickname = newNickname;
    }

    protected Integer doInBackground(Void... params) {
        try {
            UpdateSchoolMemberRequest request = new UpdateSchoolMemberRequest();
            request.setUserId(activity.userId);
            request.setTargetSchoolId(activity.school.schoolId);
            request.setNickname(nickname);
            BaseServiceResponse response = ServiceApi.updateSchoolMember(request);
            if (response != null && response.resultOK()) {
                UserSession.getInstance().user.setSchoolNickname(nickname);
                UserSession.getInstance().updateSchoolNickname(nickname);
                return 0;
            } else {
                // The error code is compared as the string 10303 and returned as the number 10303,
                // so onPostExecute can show its own message for it.
                if (response != null && "10303".equals(response.getErrorCode())) {
                    return 10303;
                } else {
                    return 1;
                }
            }
        } catch (ServiceException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result == 0) {
            activity.school.nickname = nickname;
            // The owner name is replaced only when the current user owns this school.
            if (activity.userId == activity.school.ownerId) {
                activity.school.ownerName = nickname;
            }
            TXDataManager.getInstance().updateSchool(activity.school, activity.userId);
            TXDataManager.getInstance().updateSenderName(activity.school.schoolId, nickname, activity.userId);
            // The session user's nickname is set again only when the edited school is the user's
            // current school.
            if (UserSession.getInstance().user.getSchool().equals(activity.school.schoolId)) {
                UserSession.getInstance().user.setSchoolNickname(nickname);
            }
            // Here the loading dialog is dismissed in each branch, after finish or the toast,
            // rather than once at the start.
            activity.finish();
            LoadingDialog.dismiss();
        } else if (result == 10303) {
            ToastUtil.showToast(activity.context, ResourceIds2.group_create_error_10303);
            LoadingDialog.dismiss();
        } else {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }
}
