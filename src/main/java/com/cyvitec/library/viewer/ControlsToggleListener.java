/*
 * Attached to the video root view, so any tap there shows or hides the title and controller bars.
 */
package com.cyvitec.library.viewer;

import android.view.View;

class ControlsToggleListener implements View.OnClickListener {
	final MediaViewer viewer;

	ControlsToggleListener(MediaViewer viewer) {
		this.viewer = viewer;
	}

	public void onClick(View view) {
		this.viewer.toggleControls();
	}
}
