/*
 * Adapts the service's byte-count progress to the messaging ProgressListener by posting a
 * ProgressDispatchTask for the item to the owner's handler on each report.
 */
package com.cyvitec.library.messaging;

import com.cyvitec.service.ProgressListener;

class UploadProgressBridge implements ProgressListener
{
	final FileUploadWorker worker;
	private final TransferItem item;

	UploadProgressBridge(FileUploadWorker worker, TransferItem item)
	{
		this.worker = worker;
		this.item = item;
	}

	@Override
	public void onProgress(long transferred)
	{
		this.worker.owner.handler.post(new ProgressDispatchTask(this, this.item, transferred));
	}
}
