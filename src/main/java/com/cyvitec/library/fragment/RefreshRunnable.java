/*
 * Asks the fragment to refresh its sessions; ScrollListener posts this task after loading sessions
 * from the database.
 */
package com.cyvitec.library.fragment;

class RefreshRunnable implements Runnable {
    final ScrollListener owner;

    RefreshRunnable(ScrollListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
    	owner.owner.refreshSessions();
    }
}
