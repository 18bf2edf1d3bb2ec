/*
 * A timer task that sends a heartbeat on the shared socket each time it fires. It does nothing
 * while no socket instance exists.
 */
package com.cyvitec.web.service;

import java.util.TimerTask;

import com.cyvitec.common.LogUtil;
import com.cyvitec.web.socket.WebCache;

class HeartbeatTask extends TimerTask {

	final TXMessageService service;

	HeartbeatTask(TXMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (WebCache.getInstance() != null) {
			WebCache.getInstance().heartbeat();
			LogUtil.debug("msgservice",
					"android heart beat!  reconnect the socket");
		}
	}

}
