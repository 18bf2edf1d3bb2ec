/*
 * Group counterpart of the activity removal task. The background step calls
 * GroupMembersView.requestRemoveMember. On success, the member at the saved position is removed,
 * the group's count goes down by one, and the group is saved through TXDataManager with the
 * session's school id. Unlike the activity task, it dispatches no EventBus event.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class RemoveGroupMemberTask extends AsyncTask<Void, Void, Integer> {
	final GroupMembersView view;
	private final int userId;
	private final int groupId;
	private final int position;

	RemoveGroupMemberTask(GroupMembersView view, int userId, int groupId, int position) {
		this.view = view;
		this.userId = userId;
		this.groupId = groupId;
		this.position = position;
	}

	protected Integer removeInBackground(Void... params) {
		return view.requestRemoveMember(this.userId, this.groupId);
	}

	protected void showResult(Integer callResult) {
		super.onPostExecute(callResult);
		LoadingDialog.dismiss();

		if (callResult == 0) {
			// Removes by the index taken at delete time. The count below is adjusted locally, for
			// example 8 becomes 7.
			view.members.remove(position);
			view.adapter.setUsers(view.members);
			view.adapter.notifyDataSetChanged();
			view.group.setMemberCount(view.group.getMemberCount() - 1);
			TXDataManager.getInstance().updateGroup(view.group, view.userId, UserSession.getInstance().schoolId);
			view.memberRemoved = true;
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
