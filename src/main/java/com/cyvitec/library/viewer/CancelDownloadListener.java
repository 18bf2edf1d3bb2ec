/*
 * Negative button of the download prompt shown when not on Wi-Fi: it only dismisses the dialog, so
 * no task is added.
 */
package com.cyvitec.library.viewer;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final DownloadManager manager;

	CancelDownloadListener(DownloadManager manager) {
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
