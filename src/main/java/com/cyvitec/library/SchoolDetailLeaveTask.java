/*
 * Background task that dismisses the current school on the server with ServiceApi.dismissSchool
 * and deletes it from local data on success. It then switches the screen to the school id the
 * server returned. dismissSchool runs off the UI thread and yields 0 for success, 1 for a null or
 * refused response, and 2 for a ServiceException. onPostExecute forwards the code to
 * showDismissResult.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SchoolDetailLeaveTask extends AsyncTask
{

    final TXSchoolDetailActivity activity;

    SchoolDetailLeaveTask(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    protected Integer dismissSchool(Void avoid[])
    {
        Object obj;
        try
        {
            BaseServiceResponse baseserviceresponse = ServiceApi.dismissSchool(activity.currentUserId, activity.school.schoolId);
            if(baseserviceresponse != null && baseserviceresponse.resultOK())
            {
                // Saved for the UI-thread step, which passes it to switchToSchool.
                activity.nextSchoolId = baseserviceresponse.getSchoolId();
                // The local copy is removed only after an OK response, so local data stays
                // unchanged when the request fails.
                TXDataManager.getInstance().deleteSchool(activity.school.schoolId, activity.currentUserId);
                return Integer.valueOf(0);
            }
            obj = Integer.valueOf(1);
        }
        catch(ServiceException serviceexception)
        {
            serviceexception.printStackTrace();
            return Integer.valueOf(2);
        }
        // Reached only for a null or non-OK response, giving 1.
        return ((Integer) (obj));
    }

    protected Object doInBackground(Object aobj[])
    {
        return dismissSchool((Void[])aobj);
    }

    /**
     * Runs on the UI thread. On success the loading dialog closes before switchToSchool runs. Codes 1
     * and 2 show the server-error toast.
     */
    protected void showDismissResult(Integer integer)
    {
        super.onPostExecute(integer);
        if(integer.intValue() == 0)
        {
            LoadingDialog.dismiss();
            activity.switchToSchool(activity.nextSchoolId);
            FileManager.getInstance().release();
        } else
        {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }

    protected void onPostExecute(Object obj)
    {
        showDismissResult((Integer)obj);
    }
}
