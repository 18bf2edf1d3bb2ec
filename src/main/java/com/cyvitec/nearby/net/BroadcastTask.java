/*
 * Sends one serialized envelope string over the network manager's secondary channel on an
 * AsyncTask background thread.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;

class BroadcastTask extends AsyncTask<String, Void, Void> {
	
	final NearbyManager manager;

	BroadcastTask(NearbyManager manager) {
		this.manager = manager;
	}

	@Override
	protected Void doInBackground(String... params) {
		this.manager.networkManager.sendSecondaryMessage(params[0]);
		return null;
	}
}
