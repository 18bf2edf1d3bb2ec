/*
 * Copies libVLC's current time into the seek bar and reposts itself on the given Handler every
 * second; once progressRunning is false it stops reposting.
 */
package com.cyvitec.library.viewer;

import android.os.Handler;

class ProgressUpdater implements Runnable {
	final MediaViewer viewer;
	private final Handler handler;

	ProgressUpdater(MediaViewer viewer, Handler handler) {
		this.viewer = viewer;
		this.handler = handler;
	}

	public void run() {
		if (viewer.progressRunning) {
			if (viewer.libVlc != null) {
				viewer.progressBar.setProgress((int)viewer.libVlc.getTime());
			}
			handler.postDelayed(this, 1000L);
		}
	}
}
