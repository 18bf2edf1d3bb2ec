/*
 * Fetches what the signed-in user received from the owner's crowdfunding on a background thread
 * and copies the returned members into the owner's shared list. On the UI thread it then shows the
 * header summary, refreshes the member list and notifies the owner's listener, or shows an error
 * toast.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetCrowdFoundingReveiveResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class CrowdMembersLoadTask extends
		AsyncTask<Void, Void, Integer> {
    final CrowdFoundingView	owner;
    
    CrowdMembersLoadTask(CrowdFoundingView owner) {
	this.owner = owner;
}

	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker's write
	 * visible on the UI thread.
	 */
	TXGetCrowdFoundingReveiveResponse response;

	@Override
	protected Integer doInBackground(Void... params) {
		// 0: loaded, 1: request failed, 2: service error
		int resultStatue = 0;
		try {
			response = ServiceApi.receiveCrowdFunding(
					UserSession.getInstance().user.getId(),
					owner.crowdFundingResponse.getCrowdfoundingId());
			if (response != null && response.resultOK()) {
				// An OK response with null members keeps the existing list and still gives status
				// 0.
				if (response.getMembers() != null) {
					// Cleared and refilled in place, so the click listener keeps indexing the same
					// list object.
					owner.members.clear();
					owner.members.addAll(response.getMembers());
				}
			} else
				resultStatue = 1;
		} catch (ServiceException e) {
			e.printStackTrace();
			resultStatue = 2;
		}
		return resultStatue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		LoadingDialog.dismiss();
		if (result == 0) {
			// Rows get a click handler only after a successful load.
			owner.memberList
					.setOnItemClickListener(owner.itemClickListener);
			owner.showReceivedSummary(response);
			owner.updateMemberList(response.getMembers());
			if (owner.listener != null)
				owner.listener.onMembersLoaded(owner.canDistribute);
		} else if (result == 1) {
			ToastUtil.showToast(owner.context,
					ResourceIds2.request_data_error);
		} else if (result == 2) {
			ToastUtil.showToast(owner.context,
					ResourceIds2.connect_server_error);
		}
	}
}
