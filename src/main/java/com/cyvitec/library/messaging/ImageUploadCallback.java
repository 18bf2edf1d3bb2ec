package com.cyvitec.library.messaging;

import com.cyvitec.nearby.transfer.TransferListener;

/**
 * Transfer listener for the thumbnail that MessageSender2 pulls from a nearby peer after an image
 * message arrived. Only the end of the pull matters: on success or failure it posts code 31, so
 * the listeners reload and show the image (or its placeholder).
 */
class ImageUploadCallback implements TransferListener {
	final MessageSender2 owner;

	ImageUploadCallback(MessageSender2 owner) {
		this.owner = owner;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onWaiting() {
	}

	@Override
	public void onSuccess() {
		owner.handler.sendEmptyMessage(31);
	}

	@Override
	public void onFailed() {
		owner.handler.sendEmptyMessage(31);
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void loadAvatar() {
	}
}
