/*
 * Links the seek bar and libVLC, with progress in milliseconds. Each change updates the
 * elapsed-time label, a drag pauses polling, and releasing restarts polling and seeks libVlc to
 * the bar value.
 */
package com.cyvitec.library.viewer;

import android.widget.SeekBar;

class ProgressListener implements SeekBar.OnSeekBarChangeListener {
	final MediaViewer viewer;

	ProgressListener(MediaViewer viewer) {
		this.viewer = viewer;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		viewer.progressTime.setText(viewer.formatTime((progress)));
	}

	public void onStartTrackingTouch(SeekBar seekBar) {

		viewer.stopProgressUpdates();
	}

	public void onStopTrackingTouch(SeekBar seekBar) {

		if (viewer.libVlc != null) {
			viewer.startProgressUpdates();
			viewer.libVlc.setTime(seekBar.getProgress());
		}
	}
}
