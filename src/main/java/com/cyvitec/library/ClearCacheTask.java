/*
 * Fetches the data manager instance and signals schoolListHandler: 0 opens the school list screen,
 * and 2, sent after an exception, only closes the loading dialog.
 */
package com.cyvitec.library;

import com.cyvitec.common.DataManager;

class ClearCacheTask implements Runnable {
	final TXMeUserInfoActivity activity;

	ClearCacheTask(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			DataManager.getInstance();
			activity.schoolListHandler.sendEmptyMessage(0);
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.schoolListHandler.sendEmptyMessage(2);
		}
	}
}
