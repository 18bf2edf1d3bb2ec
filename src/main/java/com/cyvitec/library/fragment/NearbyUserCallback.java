/*
 * Receives peer events from the nearby browser and posts each affected TXUser as the obj of a
 * message to one of the fragment's handlers. The fragment then processes the user on that
 * handler's thread.
 */
package com.cyvitec.library.fragment;

import android.os.Message;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BrowseListener;
import com.cyvitec.nearby.net.NetResponse;

class NearbyUserCallback implements BrowseListener {
	final TXTongXiaoFragment fragment;

	NearbyUserCallback(TXTongXiaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPeerRemoved(final TXUser user) {
		Message msg = null;
		// Removed peers go to reorderHandler, while added peers go to userSessionHandler; the
		// NetResponse is not passed along.
		msg = this.fragment.reorderHandler.obtainMessage();
		msg.obj = user;

		this.fragment.reorderHandler.sendMessage(msg);
	}

	@Override
	public void onPeerAdded(TXUser user, NetResponse response) {
		Message msg = null;
		msg = this.fragment.userSessionHandler.obtainMessage();
		msg.obj = user;

		this.fragment.userSessionHandler.sendMessage(msg);
	}

	@Override
	public void onSsidChanged(String ssid) {
		if (this.fragment.hotspotMode) {
		}
	}
}
