package com.cyvitec.library.viewer;

import com.cyvitec.model.TXFiles;

/**
 * Event payload; DownloadManager.sendEvent makes one for every message.
 */
class ProgressInfo {
	public TXFiles files;
	public long progress;
	public long total;

	final DownloadManager manager;
	ProgressInfo(DownloadManager manager){
		this.manager = manager;
	}
}
