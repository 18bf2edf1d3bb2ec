/*
 * Runnable bound to a LogonView whose run method does nothing.
 */
package com.cyvitec.library.ui;

class NoOpRunnable implements Runnable {
	final LogonView owner;
	NoOpRunnable(LogonView paramLogonView) {
		this.owner = paramLogonView;
	}

	@Override
	public void run() {
	}
}
