package com.cyvitec.library.nearby;

import android.os.Message;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BrowseListener;
import com.cyvitec.nearby.net.NetResponse;

/**
 * 处理网络事件
 */
class NearbyNetEventHandler implements BrowseListener {

	/**
	 * Events are posted as Messages, so the work runs on the activity handlers' thread, not the
	 * caller's.
	 */
	final TXNearbyActivity activity;

	NearbyNetEventHandler(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSsidChanged(String errorMessage) {

	}

	@Override
	public void onPeerRemoved(TXUser user) {
		Message msg = activity.replyHandler.obtainMessage();
		msg.obj = user;
		activity.replyHandler.sendMessage(msg);
	}

	@Override
	public void onPeerAdded(TXUser user, NetResponse response) {
		// The response is not passed on; only the user goes to userHandler.
		Message msg = activity.userHandler.obtainMessage();
		msg.obj = user;
		activity.userHandler.sendMessage(msg);
	}

}
