/*
 * Turns download events for a TXFiles into updates on each TXMessageFile that the owner has
 * registered under that file's uuid in filesByUuid. Start, pause, waiting and error set a
 * processStatus (8, 2, 2 and 9) on those messages and post message what 6. They also write the
 * status through DataManager by resource. Progress is fanned out through postProgress. Finish sets
 * status 10, posts message what 28 and rewrites the stored file message content.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import com.google.gson.Gson;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.service.responses.TXFileMessageSendResponse;
import com.cyvitec.util.AppUtils;

import java.util.Iterator;
import java.util.List;

class TransferCallback
	implements FileDownloadListener
{
	final MessageSender owner;

	TransferCallback(MessageSender owner)
	{
		this.owner = owner;
	}

	private void notifyStatus(TXFiles files, int processStatus)
	{
		// A null list means no message is registered for this uuid; the database is still updated
		// below.
		List list = (List)this.owner.filesByUuid.get(files.uuid);
		if (list != null)
		{
			Iterator iterator = list.iterator();
			while (iterator.hasNext())
			{
				TXMessageFile messageFile = (TXMessageFile)iterator.next();
				messageFile.processStatus = processStatus;
				// removeDownloadCallback is called only for statuses 2 and 9.
				if ((processStatus == 2) || (processStatus == 9))
					this.owner.removeDownloadCallback(messageFile.messageId);
				Message message = this.owner.handler.obtainMessage(6, messageFile);
				this.owner.handler.sendMessage(message);
			}
		}
		// Runs whether or not a message was registered, keyed by the file's uuid and the current
		// user's id.
		DataManager.getInstance().updateProcessStatusByResource(files.uuid, processStatus, UserSession.getInstance().user.getId());
	}

	private void updateProgress(TXFiles files, long total, long current)
	{
		List list = (List)this.owner.filesByUuid.get(files.uuid);
		if (list != null)
		{
			Iterator iterator = list.iterator();
			while (iterator.hasNext())
			{
				TXMessageFile messageFile = (TXMessageFile)iterator.next();
				this.owner.postProgress(messageFile.messageId, total, current);
			}
		}
	}

	private void markFinished(TXFiles files)
	{
		List list = (List)this.owner.filesByUuid.get(files.uuid);
		if (list != null)
		{
			Iterator iterator = list.iterator();
			while (iterator.hasNext())
			{
				TXMessageFile messageFile = (TXMessageFile)iterator.next();
				messageFile.processStatus = 10;
				// A finished download always drops the message's download callback, as pause,
				// waiting and error do.
				this.owner.removeDownloadCallback(messageFile.messageId);
				Message message = this.owner.handler.obtainMessage(28, messageFile);
				this.owner.handler.sendMessage(message);
			}
		}
		// The stored content is rewritten even when no message was registered under the uuid.
		storeFileContent(files);
	}

	private void storeFileContent(TXFiles files)
	{
		// The uuid, name, id, size and local path are serialized with Gson, Base64-encoded and
		// stored against the uuid and the current user's id.
		TXFileMessageSendResponse response = new TXFileMessageSendResponse(files.uuid, files.name);
		response.setFileId(files.id);
		response.setFileSize(files.length);
		response.setLocalPath(files.localPath);
		String encoded = AppUtils.encodeBase64String(new Gson().toJson(response));
		DataManager.getInstance().updateFileMessageContent(files.uuid, encoded, UserSession.getInstance().user.getId());
	}

	@Override
	public void onStart(TXFiles files)
	{
		notifyStatus(files, 8);
	}

	@Override
	public void onPause(TXFiles files)
	{
		notifyStatus(files, 2);
	}

	@Override
	public void onError(TXFiles files)
	{
		notifyStatus(files, 9);
	}

	@Override
	public void onFinish(TXFiles files)
	{
		markFinished(files);
	}

	@Override
	public void onProgress(TXFiles files, long total, long current)
	{
		updateProgress(files, total, current);
	}

	/**
	 * Waiting maps to the same status as pause, so it also removes each message's download
	 * callback.
	 */
	@Override
	public void onWaiting(TXFiles files)
	{
		notifyStatus(files, 2);
	}

	@Override
	public void onAdded(TXFiles files)
	{
	}
}
