/*
 * Background task that asks the server to clear a school member's assigned coins and reports the
 * outcome as a toast. The server receives a digest of the password the user typed. clearCoins runs
 * off the UI thread and returns a status code. onPostExecute passes that code to showClearResult
 * on the UI thread, which picks the message and closes the loading dialog in every branch. Codes
 * are 0 for success, 1 for a null or refused response, 2 for a ServiceException and 3 for a wrong
 * password.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SchoolAssignCoinsClearTask extends AsyncTask
{

    final TXSchoolAssignCoinsListActivity activity;
    /**
     * The raw text typed in the confirmation dialog. Only its digest is sent to the server.
     */
    private final String inputValue;

    SchoolAssignCoinsClearTask(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity, String s)
    {
        activity = txschoolassigncoinslistactivity;
        inputValue = s;
    }

    protected Integer clearCoins(Void avoid[])
    {
        String s = inputValue;
        // AD users' passwords and all other users' go through Codec.digest.
        if(UserSession.getInstance().user.isADUser())
            s = Codec.digest(inputValue);
        else
            s = Codec.digest(inputValue);
        try
        {
            // The school and user ids are read from the list activity when the task runs, not when
            // it is created.
            BaseServiceResponse baseserviceresponse = ServiceApi.clearCoins(activity.school.schoolId, activity.userId, s);
            if(baseserviceresponse != null && baseserviceresponse.resultOK())
                return Integer.valueOf(0);
            // A null response, or a non-OK response with any error code other than 2007, ends up
            // as 1.
            Integer integer = Integer.valueOf(1);
            // Error code 2007 marks a wrong password
            if(baseserviceresponse != null && baseserviceresponse.getErrorCode().equals("2007"))
                return Integer.valueOf(3);
            else
                return integer;
        }
        catch(ServiceException serviceexception)
        {
            serviceexception.printStackTrace();
            return Integer.valueOf(2);
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return clearCoins((Void[])aobj);
    }

    protected void showClearResult(Integer integer)
    {
        super.onPostExecute(integer);
        // Codes 1 and 2 both fall through to the last branch and show the same connection-error
        // toast.
        if(integer.intValue() == 0)
        {
            ToastUtil.showToast(activity.context, ResourceIds2.ssign_coin_clear_success);
            LoadingDialog.dismiss();
        } else
        if(integer.intValue() == 3)
        {
            ToastUtil.showToast(activity.context, ResourceIds2.crowd_founding_password_error);
            LoadingDialog.dismiss();
        } else
        {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
            LoadingDialog.dismiss();
        }
    }

    protected void onPostExecute(Object obj)
    {
        showClearResult((Integer)obj);
    }
}
