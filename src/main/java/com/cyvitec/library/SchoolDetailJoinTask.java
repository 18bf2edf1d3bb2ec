/*
 * Background task that quits the current school on the server, removes it from local data, and
 * then switches to the school id the server returned. leaveSchool runs off the UI thread and
 * returns 0 on success, 1 when the response is null or not OK, and 2 on a ServiceException.
 * showLeaveResult then either switches schools and releases FileManager, or shows a
 * connection-error toast.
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

class SchoolDetailJoinTask extends AsyncTask
{

    final TXSchoolDetailActivity activity;

    SchoolDetailJoinTask(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    protected Integer leaveSchool(Void avoid[])
    {
        Object obj;
        try
        {
            // The user and school ids are read from the activity when the task runs.
            BaseServiceResponse baseserviceresponse = ServiceApi.quitSchool(activity.currentUserId, activity.school.schoolId);
            if(baseserviceresponse != null && baseserviceresponse.resultOK())
            {
                // The returned school id is kept in nextSchoolId for the UI-thread step after
                // success.
                activity.nextSchoolId = baseserviceresponse.getSchoolId();
                // Local data is deleted only after the server confirms, so a failed request leaves
                // the local school in place.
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
        return ((Integer) (obj));
    }

    protected Object doInBackground(Object aobj[])
    {
        return leaveSchool((Void[])aobj);
    }

    protected void showLeaveResult(Integer integer)
    {
        super.onPostExecute(integer);
        // Codes 1 and 2 share one branch, so the user sees the same toast for a refusal and for a
        // network failure.
        if(integer.intValue() == 0)
        {
            LoadingDialog.dismiss();
            // The school id saved in the background step is handed to switchToSchool, and FileManager
            // is released afterwards.
            activity.switchToSchool(activity.nextSchoolId);
            LoadingDialog.dismiss();
            FileManager.getInstance().release();
        } else
        {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }

    protected void onPostExecute(Object obj)
    {
        showLeaveResult((Integer)obj);
    }
}
