/*
 * Passes one download progress update to the listener stored in owner.downloadCallbacks for the
 * id; nothing happens when none is registered.
 */
package com.cyvitec.library.messaging;

class ProgressNotifyTask implements Runnable
{
	final MessageSender owner;
	private final String id;
	private final long transferred;
	private final long length;

	ProgressNotifyTask(MessageSender owner, String id, long transferred, long length)
	{
		this.owner = owner;
		this.id = id;
		this.transferred = transferred;
		this.length = length;
	}

	@Override
	public void run()
	{
		ProgressListener listener = (ProgressListener)this.owner.downloadCallbacks.get(this.id);
		if (listener != null)
			listener.onProgress(this.transferred, this.length);
	}
}
