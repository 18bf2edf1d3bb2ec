/*
 * Adds the adapter's selected users to the activity through the service, off the UI thread.
 * Afterwards, on the UI thread, it closes the loading dialog and reports the outcome. Code 2 means
 * the service accepted the request; a null, rejected or failing call gives 1. On success the
 * caller receives the selected users, the existing joinMembers, the group name, the social group
 * type and the group id, and this screen finishes.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

class UserLoadTask extends AsyncTask<Void, Void, Integer>
{
	final TXListUserSearchResultActivity activity;

	UserLoadTask(TXListUserSearchResultActivity activity)
	{
		this.activity = activity;
	}

	protected Integer doInBackground(Void[] args)
	{
		try
		{
			BaseServiceResponse response = ServiceApi.addMembersToActivity(UserSession.getInstance().user.getId(), this.activity.activityId, this.activity.userAdapter.getSelectedInfos());

			if ((response != null) && (response.resultOK()))
				return Integer.valueOf(2);
			else
				return Integer.valueOf(1);
		}
		catch (ServiceException e)
		{
			e.printStackTrace();
		}
		// This line is reached only after a ServiceException, so exceptions also map to code 1.
		return Integer.valueOf(1);
	}

	protected void onPostExecute(Integer flag)
	{
		super.onPostExecute(flag);
		LoadingDialog.dismiss();
		if (flag.intValue() == 2)
		{
			ToastUtil.showToast(this.activity, ResourceIds2.add_successfully);
			Intent intent = new Intent();
			new Bundle();
			ArrayList<TXUser> result = this.activity.userAdapter.getSelectedUsers();
			// Existing members are appended after the newly selected ones, so the returned list
			// holds both.
			result.addAll(this.activity.joinMembers);
			intent.putExtra("users", result);
			intent.putExtra("groupName", this.activity.groupName);
			intent.putExtra("type", "list_member");
			intent.putExtra("social_group_type", this.activity.socialGroupType);
			intent.putExtra("groupId", this.activity.groupId);
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
			return;
		}
		// On failure the screen stays open with its selection, so the add can be tried again.
		ToastUtil.showToast(this.activity, ResourceIds2.add_failed);
	}
}
