package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GetMembersofActivityResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

/**
 * Loads the activity's crowdfunding record (crowdfunding/get) and its members (one row each, as
 * the crowdfunding page does), then fills the distribute list and loads the suggested plan, which
 * needs the crowdfunding id. Result 0 loaded, 1 refused, 2 no connection.
 */
class LoadCrowdFundingTask extends AsyncTask<Void, Void, Integer> {
	final TXCrowdFundingDistributeActivity activity;

	LoadCrowdFundingTask(TXCrowdFundingDistributeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			int userId = UserSession.getInstance().user.getId();
			TXGetCrowdFoundingResponse response = ServiceApi.getCrowdFunding(userId, activity.activity.getId());
			if (response == null || !response.resultOK()) {
				return 1;
			}
			activity.fundingResponse = response;
			GetMembersofActivityResponse members = ServiceApi.getMembersOfActivity(userId,
					activity.activity.getId(), 0, Integer.MAX_VALUE);
			if (members == null || !members.resultOK()) {
				return 1;
			}
			if (members.getUserList() != null) {
				for (TXUser u : members.getUserList()) {
					TXAssignment assignment = new TXAssignment();
					assignment.setAvatarId(u.getAvatarId());
					assignment.setThumbnailAvatarId(u.getAvatarThumbnailId());
					assignment.setUserId(u.getId());
					assignment.setUserName(u.getNickName());
					activity.assignments.add(assignment);
				}
			}
			return 0;
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) {
		LoadingDialog.dismiss();
		if (result == 0) {
			activity.adapter.setAssignments(activity.assignments);
			activity.updateNoteText(activity.selectedAmount);
			activity.loadAssignSolution();
		} else if (result == 1) {
			ToastUtil.showToast(activity, ResourceIds2.request_data_error);
		} else {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}
}
