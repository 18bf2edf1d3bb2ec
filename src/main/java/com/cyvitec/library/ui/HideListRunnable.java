/*
 * Runnable that calls the owner's toggleSoftInput with false when run.
 */
package com.cyvitec.library.ui;

class HideListRunnable implements Runnable {
	final TXNavigationList owner;
	HideListRunnable(TXNavigationList paramTXContactListView) {
		this.owner = paramTXContactListView;
	}

	public void run() {
		owner.toggleSoftInput(false);
	}
}
