/*
 * A handler that opens the shared socket connection for every message it receives, whatever the
 * message contains.
 */
package com.cyvitec.web.service;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.web.socket.WebCache;

class ServiceMessageHandler extends Handler {

	final TXMessageService service;

	ServiceMessageHandler(TXMessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		WebCache.connect();
	}

}
