/*
 * AsyncTask that joins a channel on the server with the text type and passes the returned user
 * list to the nearby service. The background step stores the list on the owning ChannelSelector,
 * and onPostExecute, which runs on the UI thread, hands it to updatePeers only if the call
 * succeeded.
 */
package com.cyvitec.util;

import android.os.AsyncTask;

import com.cyvitec.application.TXApplication;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXChannelOptionResponse;

class LoadChannelOptionsTask extends AsyncTask<Void, Void, Boolean> {

	final ChannelSelector owner;

	private final int channelType;
	
	com.cyvitec.nearby.net.NearbyManager network;
	
	LoadChannelOptionsTask(ChannelSelector owner, int channelType) {
		super();
		this.owner = owner;
		this.channelType = channelType;
		// The nearby service is captured when the task is created, not when it finishes.
		this.network = ((TXApplication)AppConfig.getContext()).peekNearbyService();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean success = false;
		try {
			TXChannelOptionResponse response = ServiceGateway.joinChannel(UserSession.getInstance()
					.user.getId(), "text", channelType);
			if (response != null && response.resultOK()) {
				success = true;
				owner.userList = response.getUserList();
			}
		} catch (ServiceException e) {
			// The exception is only printed; the task then reports false and the peers are left as
			// they were.
			e.printStackTrace();
		}
		return success;
	}

	protected void onPostExecute(Boolean result) {
		if (result) {
			network.updatePeers(owner.userList);
		}
	}

}
