/*
 * Loads coin records in the background through activity.loadRecords. Back on the UI thread, it
 * ends the list's refresh and load-more states, then shows the records or an error toast. A result
 * of 0 means success, and any other value shows the connection error. The loading dialog is closed
 * in both cases.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SchoolAssignCoinsLoadTask extends AsyncTask
{

    final TXSchoolAssignCoinsListActivity activity;
    /**
     * Handed unchanged to activity.loadRecords.
     */
    private final boolean refresh;

    SchoolAssignCoinsLoadTask(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity, boolean flag)
    {
        activity = txschoolassigncoinslistactivity;
        refresh = flag;
    }

    protected Integer fetchCoinRecords(Void avoid[])
    {
        return activity.loadRecords(refresh);
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchCoinRecords((Void[])aobj);
    }

    protected void showFetchResult(Integer integer)
    {
        super.onPostExecute(integer);
        // Both indicators are stopped whatever the result, so a failed load does not leave the
        // list spinning.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if(integer.intValue() == 0)
        {
            // Null and empty lists both show the empty view.
            if(activity.records == null || activity.records.size() == 0)
                activity.emptyView.setVisibility(View.VISIBLE);
            else
                activity.emptyView.setVisibility(View.GONE);
            // The adapter receives the activity's current records list and is then told to redraw.
            activity.adapter.setRecords(activity.records);
            activity.adapter.notifyDataSetChanged();
            // Load-more is turned on or off from the activity's hasMore flag after each successful
            // load.
            activity.listView.setPullLoadEnabled(activity.hasMore);
        } else
        {
            ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
        }
        LoadingDialog.dismiss();
    }

    protected void onPostExecute(Object obj)
    {
        showFetchResult((Integer)obj);
    }
}
