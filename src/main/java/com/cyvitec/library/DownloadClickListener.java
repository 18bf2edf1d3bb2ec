package com.cyvitec.library;

import android.view.View;

/**
 * The download button of the file info screen starts the download.
 */
class DownloadClickListener implements View.OnClickListener {

	final TXFileInfoActivity activity;

	DownloadClickListener(TXFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.startDownload();
	}
}
