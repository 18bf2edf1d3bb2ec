/*
 * Runs an activity search for the signed-in user and keyword off the UI thread and shows the
 * result on the search screen. doInBackground stores the result list on the activity and returns a
 * status code. onPostExecute reads that code on the UI thread to show the list, hide it or show an
 * error toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SearchActivityResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SearchActivitiesTask extends AsyncTask<Void, Integer, Integer> {

	final TXGroupSearchActivity activity;
	private final String keyword;

	SearchActivitiesTask(TXGroupSearchActivity txgroupsearchactivity, String s) {
		activity = txgroupsearchactivity;
		keyword = s;
	}

	/**
	 * Returns 0 when results were stored, 1 for a null or failed response, and 2 when
	 * ServiceException is thrown. With 1 or 2, activity.activities keeps its previous value.
	 */
	@Override
	protected Integer doInBackground(Void... params)
	{
		try
		{
			SearchActivityResponse searchactivityresponse = ServiceApi.searchActivities(UserSession.getInstance().user.getId(), keyword);
			if (searchactivityresponse == null || !searchactivityresponse.resultOK())
				return Integer.valueOf(1);
			else
			{
				activity.activities = searchactivityresponse.getActivities();
				return Integer.valueOf(0);
			}
		}
		catch (ServiceException serviceexception)
		{
			serviceexception.printStackTrace();
			return Integer.valueOf(2);
		}
	}

	/**
	 * LoadingDialog is dismissed after every code, including values the branches below do not
	 * handle.
	 */
	@Override
	protected void onPostExecute(Integer integer)
	{
		super.onPostExecute(integer);
		if (integer.intValue() == 0)
		{
			// With zero hits the result layout stays VISIBLE while the list becomes GONE.
			activity.resultLayout.setVisibility(View.VISIBLE);
			if (activity.activities != null && activity.activities.size() != 0)
				activity.searchList.setVisibility(View.VISIBLE);
			else
				activity.searchList.setVisibility(View.GONE);
			// The adapter receives the list even when it is null or empty, so earlier results are
			// replaced on screen.
			activity.activityAdapter.setActivities(activity.activities);
			activity.activityAdapter.notifyDataSetChanged();
		} else
		if (integer.intValue() == 1)
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		else
		if (integer.intValue() == 2)
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		LoadingDialog.dismiss();
	}
}
