package com.cyvitec.library;

import com.cyvitec.util.LoadingDialog;

/**
 * Runs on the activity's handler after every item has been sent, then hides the loading dialog and
 * reloads the sessions.
 */
class SessionSyncDoneTask implements Runnable {

	final SessionSyncTask task;

	SessionSyncDoneTask(SessionSyncTask syncTask) {
		this.task = syncTask;
	}

	public void run() {
		LoadingDialog.dismiss();
		task.activity.loadSessions();
	}
}
