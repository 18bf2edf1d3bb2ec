/*
 * Sends one image message's thumbnail and original through the owner on its own thread. It marks
 * the image sent before the send and posts code 23 afterwards.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import com.cyvitec.model.TXMessageImage;

class ImageSendTask implements Runnable {
	private final TXMessageImage image;
	final MessageSender2 owner;

	ImageSendTask(MessageSender2 owner, TXMessageImage image) {
		this.owner = owner;
		this.image = image;
	}

	@Override
	public void run() {
		image.sendState = 2;
		owner.sendImage(image.thumbnailID, image.originImageID, image.getAspectRatio(),
				-image.postTo);
		Message m1 = this.owner.handler.obtainMessage(23, image);
		owner.handler.sendMessage(m1);
	}
}
