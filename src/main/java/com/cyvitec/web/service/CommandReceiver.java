/*
 * Receives broadcast intents that carry a "command" extra and passes each one to the message
 * service. "start" connects, "stop" drops the shared socket, and "restart" schedules an immediate
 * reconnect. Any other value, or a missing one, is ignored.
 */
package com.cyvitec.web.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.web.socket.WebCache;

class CommandReceiver extends BroadcastReceiver {

	final TXMessageService service;

	CommandReceiver(TXMessageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String command = intent.getStringExtra("command");
		if (command != null) {
			if (command.equals("start")) {
				this.service.connect();
			} else if (command.equals("stop")) {
				WebCache.disconnect();
			} else if (command.equals("restart")) {
				this.service.scheduleReconnect(0L);
			}
		}
	}

}
