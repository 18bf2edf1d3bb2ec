/*
 * Waits 15 seconds, then closes the receiver's server socket and sets the field to null. An accept
 * still waiting then fails, and a receive that has not yet started finds no socket. A connection
 * that was already accepted is not affected.
 */
package com.cyvitec.nearby.transfer;

import java.io.IOException;
import java.util.logging.Level;

/**
 * Thread used to timeout a pending receive after a set time
 */
class ReceiveTimeoutThread extends Thread {

	final FileReceiver receiver;

	public ReceiveTimeoutThread(FileReceiver fileRes2) {
		super();
		receiver = fileRes2;
		setName("TimeoutThread");
	}
	
	@Override
	public void run() {
		try {
			sleep(15000L);
		} catch (InterruptedException e) {
			String msg = e.toString();
			FileReceiver.LOGGER.log(Level.SEVERE, msg, e);
		}

		try {
			if (receiver.serverSocket != null) {
				receiver.serverSocket.close();
				receiver.serverSocket = null;
			}
		} catch (IOException e1) {
			String msg = e1.toString();
			FileReceiver.LOGGER.log(Level.SEVERE, msg, e1);
		}
	}
}
