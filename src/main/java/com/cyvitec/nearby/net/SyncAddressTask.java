/*
 * Reports the current user's hotspot SSID, IP and port to the web service on a background thread,
 * then logs the outcome.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;
import android.util.Log;

import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.BaseServiceResponse;

final class SyncAddressTask extends AsyncTask<Void, Void, Boolean> {
	
	final NearbyManager manager;

	SyncAddressTask(NearbyManager manager) {
		this.manager = manager;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean success = false;
		try {
			String privateSSID = this.manager.currentUser.getPrivateChatSSID();
			String privateChatIp = this.manager.currentUser.getPrivateChatIp();
			int port = this.manager.currentUser.getPrivateChatPort();

			// Skips the service call and reports failure when no address or port is known, for
			// example after onNetworkDown cleared them to null and 0.
			if (privateChatIp == null || privateChatIp.isEmpty() || port == 0) {
				success = false;
			} else {
				BaseServiceResponse result = ServiceGateway.syncWifiInfo(
						this.manager.currentUser.getId(), privateSSID,
						privateChatIp, port);

				// A null response or a ServiceException both leave success false.
				if (result != null) {
					success = result.resultOK();
				}
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return success;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			Log.d("NearbySync", "success to sync ip address");
		} else {
			Log.d("NearbySync", "fail to sync ip address");
		}
	}
}
