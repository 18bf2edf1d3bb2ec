/*
 * Runs MediaViewer.updateVideoLayout on the Looper of the thread that created the viewer when
 * message 3 arrives; other codes are ignored.
 */
package com.cyvitec.library.viewer;

import android.os.Handler;
import android.os.Message;

class LayoutHandler extends Handler {
	final MediaViewer viewer;

	LayoutHandler(MediaViewer viewer) {
		this.viewer = viewer;
	}

	public void handleMessage(Message message) {
		switch(message.what) {
		// surface layout request sent by MediaViewer.setSurfaceLayout
		case 3:
			viewer.updateVideoLayout();
			break;
		default:
			break;
		}
	}
}
