/*
 * Passes session messages from the messaging layer on to the manager's handler, so that
 * CallMessageHandler processes them on the handler's thread.
 */
package com.cyvitec.nearby.voicecall;

import android.os.Message;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;

class CallMessageForwarder extends MessageListener {

	final TXVoiceCallManager manager;
	
	CallMessageForwarder(TXVoiceCallManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onSessionChanged(SessionMessageBundle bundle) {
		// Forward message to UI thread runnable.
		Message msg = new Message();
		msg.obj = bundle;
		// Zero matches none of MSG_TICK, MSG_PEER_GONE or MSG_RING_TIMEOUT, so the handler treats
		// this message as a session bundle.
		msg.what = 0;
		manager.handler.sendMessage(msg);
	}
}
