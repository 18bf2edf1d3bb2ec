/*
 * Fires once when the ring timeout's delay runs out and posts MSG_RING_TIMEOUT, so the handler
 * ends the unanswered call as no reply.
 */
package com.cyvitec.nearby.voicecall;

import android.os.Message;

import java.util.TimerTask;

final class RingTimeoutTask extends TimerTask {

	final TXVoiceCallManager manager;
	
	protected RingTimeoutTask(TXVoiceCallManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		// ring timeout
		msg.what = TXVoiceCallManager.MSG_RING_TIMEOUT;
		manager.handler.sendMessage(msg);
	}
}
