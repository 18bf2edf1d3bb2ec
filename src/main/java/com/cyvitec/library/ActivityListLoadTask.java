/*
 * Loads a page of group activities in the background and shows it on the list screen.
 * doInBackground calls loadActivities, which returns 0 for success, 1 for a refused or missing
 * reply and 2 for a ServiceException. onPostExecute passes that code to showLoadResult, which
 * dismisses the loading dialog and then either builds a new adapter or shows a toast. The loaded
 * list lives in activity.activities, which this task shares with the list screen.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import java.util.ArrayList;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SelectActivityServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ActivityListLoadTask extends AsyncTask
{

    protected Integer loadActivities(Void avoid[])
    {
        Integer integer;
        try
        {
            int i = UserSession.getInstance().user.getId();
            String s = "";
            boolean flag = false;
            // A non-empty list means a later page, and the create time of the last loaded activity
            // is sent with the request. Example: with 20 loaded, item 19's time is used. A null or
            // empty list sends an empty string.
            if(activity.activities != null && activity.activities.size() > 0)
            {
                s = ((TXActivity)activity.activities.get(-1 + activity.activities.size())).getCreateTime();
                flag = true;
            }
            SelectActivityServiceResponse selectactivityserviceresponse = ServiceApi.selectActivities(i, activity.selectType, -1, 0, activity.groupType, activity.groupId, activity.orderType, s, 20);
            if(selectactivityserviceresponse != null && selectactivityserviceresponse.resultOK())
            {
                // A later page is appended to the loaded activities; the first page replaces the list.
                if(flag)
                {
                    // The joined list is a new ArrayList assigned to the field; the old list is
                    // not grown in place.
                    ArrayList arraylist = new ArrayList(activity.activities);
                    arraylist.addAll(selectactivityserviceresponse.getActivities());
                    activity.activities = arraylist;
                } else
                    activity.activities = selectactivityserviceresponse.getActivities();
                integer = Integer.valueOf(0);
            } else
            {
                integer = Integer.valueOf(1);
            }
        }
        catch(ServiceException serviceexception)
        {
            // A thrown ServiceException gives code 2, while a null or refused response gives code
            // 1.
            serviceexception.printStackTrace();
            integer = Integer.valueOf(2);
        }
        return integer;
    }

    protected void showLoadResult(Integer integer)
    {
        super.onPostExecute(integer);
        LoadingDialog.dismiss();
        if(integer.intValue() == 0)
        {
            // A new adapter over the whole list is set on every success, so the view shows every
            // loaded page.
            activity.adapter = new ActivityListAdapter(activity.context, activity.activities);
            activity.listView.setAdapter(activity.adapter);
        } else
        if(integer.intValue() == 1)
            ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
        else
        if(integer.intValue() == 2)
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
    }

    /**
     * The raw AsyncTask parameters are cast here, and the result is the Integer code from
     * loadActivities.
     */
    @Override
    protected Object doInBackground(Object aobj[])
    {
        Void avoid[] = (Void[])aobj;
        return loadActivities(avoid);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        Integer integer = (Integer)obj;
        showLoadResult(integer);
    }

    final TXGroupActivityListActivity activity;

    ActivityListLoadTask(TXGroupActivityListActivity txgroupactivitylistactivity)
    {
        activity = txgroupactivitylistactivity;
    }
}
