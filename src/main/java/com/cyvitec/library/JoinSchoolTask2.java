/*
 * Background task run after joining a school. It fetches the user's schools, replaces the locally
 * stored list, and updates the session's school nickname from the default school. Back on the UI
 * thread it hides the loading indicator. On success it shows a toast chosen by the request code,
 * opens the main activity with back_to_main_and_add_new_school and finishes the join screen. Any
 * other result shows the server-connection error.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetSchoolsResponse;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class JoinSchoolTask2 extends AsyncTask<Void, Void, Integer> {

    private final int requestCode;
    final TXSquareJoin join;

    JoinSchoolTask2(TXSquareJoin join, int requestCode) {
        super();
        this.join = join;
        this.requestCode = requestCode;
    }

    @Override
    protected Integer doInBackground(Void ... arg) {
        // Starts at 2, which is the result left when the response is null or not OK, or when a
        // ServiceException is thrown.
        int result = 2;
        try {
            TXGetSchoolsResponse response = ServiceApi.getSchools(join.userId);
            if(response != null && response.resultOK()) {
                List<TXSchool> schoolList = response.getSchoolList();
                if(schoolList != null) {
                    result = 0;
                    // Deleting before saving makes the stored list match the server's list for
                    // this user instead of merging with it.
                    TXDataManager.getInstance().deleteSchools(join.userId);
                    TXDataManager.getInstance().saveSchools(schoolList, join.userId);
                    for(TXSchool school: schoolList) {
                        // If several schools are marked default, the last one's nickname wins;
                        // updateSchoolNickname ignores an empty nickname.
                        if(school.isDefault) {
                            UserSession.getInstance().updateSchoolNickname(school.nickname);
                        }
                    }
                } else if(response.getErrorCode().equals("10303")) {
                    // Returned straight away; onPostExecute treats it like any other non-zero
                    // result and shows the connection error.
                    return 10303;
                } else {
                    result = 1;
                }
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        join.hideLoading();

        if(result == 0) {
            String message = "";
            // A request code other than 37 or 38 leaves the message empty, and that empty toast is
            // still shown.
            if(requestCode == 37) {
                message = join.getString(ResourceIds2.square_join_and_set_default_success, join.joinedSchoolName);
            } else if(requestCode == 38) {
                message = join.getString(ResourceIds2.square_join_success, join.joinedSchoolName);
            }
            ToastUtil.showToast(join, message);
            Intent intent = new Intent();
            intent.putExtra("back_to_main_and_add_new_school", true);
            intent.setClass(join, TXMainActivity.class);
            join.startActivity(intent);
            join.finish();
        } else {
            join.showError(ResourceIds2.connect_server_error);
        }
    }
}
