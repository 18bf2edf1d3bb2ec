/*
 * Passes browse events from the network layer to the activity's handlers: each added or removed
 * peer is wrapped in a Message whose obj is the user and sent to the matching handler, so it is
 * handled on that handler's thread. SSID changes are ignored.
 */
package com.cyvitec.library.nearby;

import android.os.Message;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BrowseListener;
import com.cyvitec.nearby.net.NetResponse;

/**
 * 处理网络事件
 */
class NearbyNetEventHandler implements BrowseListener {

	final TXNearbyActivity activity;

	NearbyNetEventHandler(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSsidChanged(String ssid) {

	}

	@Override
	public void onPeerRemoved(TXUser user) {
		Message msg = activity.peerRemovedHandler.obtainMessage();
		msg.obj = user;
		activity.peerRemovedHandler.sendMessage(msg);
	}

	@Override
	public void onPeerAdded(TXUser user, NetResponse response) {
		// The response is not passed on; only the user goes to peerAddedHandler.
		Message msg = activity.peerAddedHandler.obtainMessage();
		msg.obj = user;
		activity.peerAddedHandler.sendMessage(msg);
	}

}
