/*
 * Positive button of the download prompt shown when not on Wi-Fi; it queues the bound file through
 * DownloadManager.addTask and then closes the dialog.
 */
package com.cyvitec.library.viewer;

import android.content.DialogInterface;

import com.cyvitec.model.TXFiles;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final DownloadManager manager;
	private final TXFiles files;

	ConfirmDownloadListener(DownloadManager manager, TXFiles files) {
		this.manager = manager;
		this.files = files;
	}

	public void onClick(DialogInterface dialog, int which) {
		manager.addTask(files);
		dialog.dismiss();
	}
}
