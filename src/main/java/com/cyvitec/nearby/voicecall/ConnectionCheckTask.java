/*
 * Runs on the poll timer's thread and posts MSG_PEER_GONE to the manager's handler whenever the
 * current call's peer is no longer available.
 */
package com.cyvitec.nearby.voicecall;

import android.os.Message;

import java.util.TimerTask;

final class ConnectionCheckTask extends TimerTask {
	
	final TXVoiceCallManager manager;

	protected ConnectionCheckTask(TXVoiceCallManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		boolean available = manager.nearbyManager.isPeerAvailable(manager.currentCall.peer.getId());
		if (!available) {
			Message msg = new Message();
			// peer gone
			msg.what = TXVoiceCallManager.MSG_PEER_GONE;
			
			manager.handler.sendMessage(msg);
		}
	}
}
