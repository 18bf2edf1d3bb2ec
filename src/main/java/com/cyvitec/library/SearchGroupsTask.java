/*
 * Searches social groups for the signed-in user and keyword on a background thread, then updates
 * the search screen on the UI thread. The group list is written to activity.groups in
 * doInBackground, and the Integer it returns chooses the branch in onPostExecute.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SearchSocialGroupResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class SearchGroupsTask extends AsyncTask<Void, Integer, Integer> {

	final TXGroupSearchActivity activity;
	private final String keyword;

	SearchGroupsTask(TXGroupSearchActivity txgroupsearchactivity, String s) {
		activity = txgroupsearchactivity;
		keyword = s;
	}

	/**
	 * Returns 0 after storing the groups, 1 when the response is null or not OK, and 2 on
	 * ServiceException. Only 0 replaces activity.groups.
	 */
	@Override
	protected Integer doInBackground(Void... params)
	{
		try
		{
			SearchSocialGroupResponse searchsocialgroupresponse = ServiceApi.searchSocialGroups(UserSession.getInstance().user.getId(), keyword);
			if (searchsocialgroupresponse == null || !searchsocialgroupresponse.resultOK())
				return Integer.valueOf(1);
			else
			{
				activity.groups = searchsocialgroupresponse.getGroups();
				return Integer.valueOf(0);
			}
		}
		catch (ServiceException serviceexception)
		{
			serviceexception.printStackTrace();
			return Integer.valueOf(2);
		}
	}

	@Override
	protected void onPostExecute(Integer integer)
	{
		super.onPostExecute(integer);
		if (integer.intValue() == 0)
		{
			// An empty or null result keeps the result layout shown but hides the list.
			activity.resultLayout.setVisibility(View.VISIBLE);
			if (activity.groups != null && activity.groups.size() != 0)
				activity.searchList.setVisibility(View.VISIBLE);
			else
				activity.searchList.setVisibility(View.GONE);
			// setGroups receives the list even when it is null or empty, and no separate
			// notifyDataSetChanged call is made here.
			activity.groupAdapter.setGroups(activity.groups);
		} else
		if (integer.intValue() == 1)
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		else
		if (integer.intValue() == 2)
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		// The loading dialog is closed for every status code that reaches onPostExecute.
		LoadingDialog.dismiss();
	}
}
