/*
 * Keeps the centre play overlay and the controller bar's play toggle in step. The clicked
 * ToggleButton's new checked state starts or pauses playback through MediaViewer and is copied to
 * the other button. The overlay is hidden while playing and, for video only, shown again when the
 * controller bar pauses.
 */
package com.cyvitec.library.viewer;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
	final MediaViewer viewer;

	ControlClickListener(MediaViewer viewer) {
		this.viewer = viewer;
	}

	public void onClick(View view) {

		if (view == viewer.videoOptionButton) {
			if (viewer.videoOptionButton.isChecked()) {
				viewer.startPlayback();
				viewer.mediaOptionButton.setChecked(true);
				viewer.videoOptionButton.setVisibility(View.GONE);
			} else {
				viewer.pausePlayback();
				viewer.mediaOptionButton.setChecked(false);
			}
		} else {
			if (view == viewer.mediaOptionButton) {
				if (viewer.mediaOptionButton.isChecked()) {
					if (viewer.isVideo) {
						viewer.videoOptionButton.setVisibility(View.GONE);
						viewer.videoOptionButton.setChecked(true);
					}
					viewer.startPlayback();
				} else {
					if (viewer.isVideo) {
						viewer.videoOptionButton.setVisibility(View.VISIBLE);
						viewer.videoOptionButton.setChecked(false);
					}
					viewer.pausePlayback();
				}
			}
		}
	}
}
