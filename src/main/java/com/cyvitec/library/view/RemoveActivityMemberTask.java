/*
 * Removes one member from an activity. The kick-out call runs on a background thread. On success,
 * the main thread drops the row at the saved position, decrements the activity's member count,
 * stores the updated activity and dispatches it on EventBus. Failures show a toast.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class RemoveActivityMemberTask extends AsyncTask<Void, Void, Integer> {
	final GroupMembersView view;
	/**
	 * The member being removed, as opposed to view.userId, which is the user making the request.
	 */
	private final int userId;
	private final String activityId;
	private final int position;

	RemoveActivityMemberTask(GroupMembersView view, int userId, String activityId, int position) {
		this.view = view;
		this.userId = userId;
		this.activityId = activityId;
		this.position = position;
	}

	protected Integer removeInBackground(Void... params) {
		// A ServiceException leaves this at 1, so it is reported as a connection error.
		int callResult = 1;
		try {
			BaseServiceResponse serviceResponse = ServiceApi.kickOutOfActivity(view.userId, userId, activityId);
			if (serviceResponse != null && serviceResponse.resultOK()) {
				callResult = 0;
			} else {
				if (serviceResponse != null && serviceResponse.getErrorCode().equals("10111")) {
					callResult = 10111;
				} else {
					callResult = 1;
				}
			}

		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return callResult;
	}

	protected void showResult(Integer callResult) {
		super.onPostExecute(callResult);
		LoadingDialog.dismiss();
		if (callResult == 0) {
			// Removes by the index taken when delete was pressed, so it relies on members keeping
			// the same order until this runs.
			view.members.remove(position);
			view.adapter.setUsers(view.members);
			view.adapter.notifyDataSetChanged();
			// The count is adjusted locally, for example 12 becomes 11, rather than read back from
			// the server.
			view.activity.setMemberCount(view.activity.getMemberCount() - 1);
			TXDataManager.getInstance().updateActivity(view.activity, view.userId);
			view.memberRemoved = true;
			// Dispatching the activity lets EventBus observers react to the new member count.
			EventBus.getInstance().dispatch(view.activity);
		} else {
			if (callResult == 10111) {
				ToastUtil.showToast(view.context, ResourceIds2.group_is_not_exist);
			} else {
				ToastUtil.showToast(view.context, ResourceIds2.connect_server_error);
			}

		}

	}
	@Override
	protected Integer doInBackground(Void... args) {
		Integer response = removeInBackground(args);

		return response;
	}

	@Override
	protected void onPostExecute(Integer callResult) {
		showResult(callResult);
	}
}
