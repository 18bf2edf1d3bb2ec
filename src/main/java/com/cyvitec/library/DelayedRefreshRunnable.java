package com.cyvitec.library;

/**
 * Delayed step posted by DelayedDismissListener; it reaches the activity through that listener to
 * hide the keyboard.
 */
class DelayedRefreshRunnable implements Runnable {
	
	final DelayedDismissListener owner;
	
	DelayedRefreshRunnable(DelayedDismissListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.hideKeyboard();
	}
	
}
