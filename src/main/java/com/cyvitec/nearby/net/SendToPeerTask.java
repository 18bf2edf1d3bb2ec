/*
 * Sends a serialized envelope directly to one peer on a background thread; its parameters are the
 * message, the IP address and the port as text.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;

class SendToPeerTask extends AsyncTask<String, Void, Void> {

	final NearbyManager manager;

	SendToPeerTask(NearbyManager manager) {
		this.manager = manager;
	}

	@Override
	protected Void doInBackground(String... params) {
		int port = 0;
		// A null port text leaves the port at 0.
		if (params[2] != null) {
			port = Integer.parseInt(params[2]);
		}
		this.manager.networkManager.sendHotspotMessage(params[0], params[1],
				port);
		return null;
	}
}
