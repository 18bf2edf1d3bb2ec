/*
 * Negative button of the resume prompt shown when not on Wi-Fi: it only dismisses the dialog and
 * resumes nothing.
 */
package com.cyvitec.library.viewer;

import android.content.DialogInterface;

class CancelResumeListener implements DialogInterface.OnClickListener {
	final DownloadManager manager;
	CancelResumeListener(DownloadManager manager) {
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
