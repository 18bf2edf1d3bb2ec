package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

/**
 * Shows the download of the file info screen (DownloadThread: 0 started, 1 progress in arg1
 * percent, 2 done, 3 failed) and the favorite result (FavoriteClickListener: 9 ok, 10 failed).
 */
class DownloadHandler extends Handler {

	final TXFileInfoActivity activity;

	DownloadHandler(TXFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.activity.downloadButton.setVisibility(View.GONE);
			this.activity.downloadLayout.setVisibility(View.VISIBLE);
			this.activity.downloadProgress.setProgress(0);
			break;
		case 1:
			this.activity.downloadProgress.setProgress(msg.arg1);
			break;
		case 2:
			this.activity.downloadLayout.setVisibility(View.GONE);
			ToastUtil.showToast(this.activity, ResourceIds2.message_file_downloaded);
			break;
		case 3:
			this.activity.downloadLayout.setVisibility(View.GONE);
			this.activity.downloadButton.setVisibility(View.VISIBLE);
			ToastUtil.showToast(this.activity, ResourceIds2.connect_server_error);
			break;
		case 9:
			ToastUtil.showToast(this.activity, ResourceIds2.favorite_file_success);
			break;
		case 10:
			ToastUtil.showToast(this.activity, ResourceIds2.favorite_file_fail);
			break;
		}
	}
}
