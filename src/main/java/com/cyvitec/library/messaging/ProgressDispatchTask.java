/*
 * Runs on the owner's handler to pass one upload progress step to the listener registered in
 * uploadCallbacks under the message's id.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.model.TXMessageFile;

class ProgressDispatchTask implements Runnable
{
	final UploadProgressBridge bridge;
	private final TransferItem item;
	private final long transferred;

	ProgressDispatchTask(UploadProgressBridge bridge, TransferItem item, long transferred)
	{
		this.bridge = bridge;
		this.item = item;
		this.transferred = transferred;
	}

	@Override
	public void run()
	{
		ProgressListener listener = (ProgressListener)this.bridge.worker.owner.uploadCallbacks.get(this.item.message.messageId);
		// The attached file's length is reported as total and the bytes sent so far as current;
		// without a registered listener the step is dropped.
		if (listener != null)
			listener.onProgress(((TXMessageFile)this.item.message).file.length, this.transferred);
	}
}
