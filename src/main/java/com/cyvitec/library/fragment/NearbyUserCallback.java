package com.cyvitec.library.fragment;

import android.os.Message;

import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.BrowseListener;
import com.cyvitec.nearby.net.NetResponse;

/**
 * Hands found users to the fragment's handlers as message objects with what left at 0.
 */
class NearbyUserCallback implements BrowseListener {
	final TXTongXiaoFragment fragment;

	NearbyUserCallback(TXTongXiaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUserFound(final TXUser user) {
		Message msg = null;
		msg = this.fragment.handler.obtainMessage();
		msg.obj = user;

		this.fragment.handler.sendMessage(msg);
	}

	@Override
	public void onUserFound(TXUser user, NetResponse response) {
		Message msg = null;
		msg = this.fragment.nearbyHandler.obtainMessage();
		msg.obj = user;

		this.fragment.nearbyHandler.sendMessage(msg);
	}

	@Override
	public void onError(String error) {
		if (this.fragment.isHotspot) {
		}
	}
}
