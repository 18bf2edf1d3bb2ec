/*
 * Turns the event code in each message's data into MediaViewer UI changes. Codes 0 and 3 show the
 * loading view. 260 hides it, loads the length into the seek bar and total-time label and starts
 * progress polling. 261 stops polling, and 262 also hides loading. 265 hides loading and resets
 * through stopPlayback. 266 hides loading, unchecks both play toggles and shows an error toast. A
 * missing "event" key reads as 0 and so shows loading.
 */
package com.cyvitec.library.viewer;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class PlayerEventHandler extends Handler {

  final MediaViewer viewer;

  PlayerEventHandler(MediaViewer viewer) {
    this.viewer = viewer;
  }

  public void handleMessage(Message message) {

    if (message != null && message.getData() != null) {
      // event codes posted by libVLC's EventHandler
      int event = message.getData().getInt("event");
      switch (event) {
        case 0:
          viewer.showLoading();
          break;
        case 3:
          viewer.showLoading();
          break;
        case 260:
          viewer.hideLoading();
          viewer.progressBar.setMax((int) viewer.libVlc.getLength());
          viewer.totalTime.setText(viewer.formatTime(viewer.libVlc.getLength()));
          viewer.startProgressUpdates();
          break;
        case 261:
          viewer.stopProgressUpdates();
          break;
        case 262:
          viewer.hideLoading();
          viewer.stopProgressUpdates();
          break;
        case 265:
          viewer.hideLoading();
          viewer.stopPlayback();
          break;
        case 266:
          viewer.hideLoading();
          viewer.videoOptionButton.setChecked(false);
          viewer.mediaOptionButton.setChecked(false);
          ToastUtil.showToast(viewer.context, ResourceIds2.media_loading_error);
          break;
        default:
          break;
      }
    }
  }
}
