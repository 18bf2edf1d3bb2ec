/*
 * Positive button of the resume prompt shown when not on Wi-Fi; it puts the bound file back at the
 * queue head via resumeTask and closes the dialog.
 */
package com.cyvitec.library.viewer;

import android.content.DialogInterface;

import com.cyvitec.model.TXFiles;

class ConfirmResumeListener implements DialogInterface.OnClickListener {
	final DownloadManager manager;
	private final TXFiles files;
	ConfirmResumeListener(DownloadManager manager, TXFiles files) {
		this.manager = manager;
		this.files = files;
	}

	public void onClick(DialogInterface dialog, int which) {
		manager.resumeTask(files);
		dialog.dismiss();
	}
}
