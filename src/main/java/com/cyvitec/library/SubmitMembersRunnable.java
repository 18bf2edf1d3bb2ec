/*
 * Submits the adapter's selected users to the activity's group on a background thread and reports
 * to messageHandler. It sends 2 on success, 1 on failure and -1 on a ServiceException.
 */
package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

class SubmitMembersRunnable implements Runnable {
	final TXListUserSearchResultActivity activity;
	/**
	 * "0" selects a plain group add through ServiceGateway, and any other value adds friends to a
	 * social group through ServiceApi.
	 */
	private final String type;
	SubmitMembersRunnable(TXListUserSearchResultActivity activity,String type){
		this.activity=activity;
		this.type=type;
	}
	@Override
	public void run() {
		try {
			BaseServiceResponse response = null;
			int userId = UserSession.getInstance().user.getId();
			if(type.equals("0"))
				response = ServiceGateway.addGroupMembers(userId,
						this.activity.groupId,
						this.activity.userAdapter.getSelectedInfos());
			else
				response =ServiceApi.addFriendsToSocialGroup(userId, 
						this.activity.groupId, this.activity.userAdapter.getSelectedInfos());

			if (response != null && response.resultOK()) {
				this.activity.messageHandler
						.sendEmptyMessage(2);
			} else {
				Message msg = Message.obtain();
				msg.what = 1;
				// A null response sends 1 with no obj and leaves errorCode unchanged.
				if (response != null) {
					// The error fields are set on the activity before the message is sent, so the
					// handler can read them. For 20202 obj stays null and the description becomes
					// missingFriendId; otherwise obj carries the description.
					this.activity.errorCode = Integer.parseInt(response.getErrorCode());
					if(this.activity.errorCode == 20202)
						this.activity.missingFriendId = Integer.parseInt(response.getDescription());
					else
						msg.obj = response.getDescription();
				}
				this.activity.messageHandler.sendMessage(msg);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			// no reply: the handler's default, "add failed"
			this.activity.messageHandler
					.sendEmptyMessage(-1);
		}
	}
}
