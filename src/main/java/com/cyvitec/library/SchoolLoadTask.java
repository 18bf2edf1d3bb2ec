/*
 * Fetches the user's schools off the main thread, replaces the cached copy and keeps the session's
 * school nickname in step. loadSchools returns 0 on success, 10303 for that server error code, 1
 * for other OK responses without a list, and 2 for a failed response or a ServiceException.
 * onSchoolsLoaded hides the loading view and then reacts to the code.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetSchoolsResponse;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class SchoolLoadTask extends AsyncTask {
    final TXMySchoolListActivity activity;

    SchoolLoadTask(TXMySchoolListActivity myschoollistactivity) {
        super();
        activity = myschoollistactivity;
    }

    protected Integer loadSchools(Void params[]) {
        try {
            TXGetSchoolsResponse response = ServiceApi.getSchools(activity.userId);
            if (response != null && response.resultOK()) {
                List<TXSchool> schoolList = response.getSchoolList();
                if (schoolList != null) {
                    // The user's cached schools are deleted before the new list is saved, rather
                    // than merged with it.
                    TXDataManager.getInstance().deleteSchools(activity.userId);
                    TXDataManager.getInstance().saveSchools(schoolList, activity.userId);
                    for (TXSchool txschool : schoolList) {
                        // Each default school passes its nickname to the session, in list order.
                        if (txschool.isDefault) {
                            UserSession.getInstance().updateSchoolNickname(txschool.nickname);
                        }
                    }
                    return Integer.valueOf(0);
                }
                // This is reached only when the response is OK but holds no list.
                if (response.getErrorCode().equals("10303")) {
                    return Integer.valueOf(10303);
                }
                return Integer.valueOf(1);
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return Integer.valueOf(2);
    }

    protected void onSchoolsLoaded(Integer integer) {
        super.onPostExecute(integer);
        activity.hideLoading();
        if (integer.intValue() == 0) {
            // Success calls back into the screen's loadSchools with false. Codes 1 and 2 share the
            // connection error toast.
            activity.loadSchools(false);
        } else if (integer.intValue() == 10303) {
            ToastUtil.showToast(activity.context, ResourceIds2.group_create_error_10303);
        } else {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object params[]) {
        // execute() on this raw task passes an Object[], which is no Void[]; loadSchools reads none.
        return loadSchools(null);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object obj) {
        onSchoolsLoaded((Integer)obj);
    }
}
