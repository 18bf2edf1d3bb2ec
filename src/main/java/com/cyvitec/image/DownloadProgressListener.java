package com.cyvitec.image;

import com.cyvitec.nearby.transfer.TransferListener;

/**
 * Passes transfer events on to the ImageLoader. Only onFailed and onSuccess act; every other event
 * is ignored.
 */
class DownloadProgressListener implements TransferListener {
	final ImageLoader owner;
	private final DownloadRequest request;

	DownloadProgressListener(ImageLoader owner, DownloadRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void loadAvatar() {
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onFailed() {
		if (owner.listener != null)
			owner.handler.post(new OnDoneRunnable(this));
	}

	@Override
	public void onWaiting() {
	}

	@Override
	public void onSuccess() {
		if (owner.listener != null) {
			// Listener callbacks are posted to owner.handler so they run on that handler's thread.
			owner.handler.post(new OnDoneRunnableCopy(this));
		}
		// The bitmap load starts whether or not a listener is set.
		owner.loadBitmapAsync(request);
	}
}
