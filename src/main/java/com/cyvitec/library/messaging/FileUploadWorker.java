/*
 * Uploads the local files of outgoing file messages and then passes each message to
 * owner.sendFileMessage. The FileManager record is preferred over the message's own TXFiles. The
 * start is recorded in the database and posted to the handler, and ServiceGateway.uploadImage then
 * streams the file while an UploadProgressBridge posts progress back through the handler.
 * owner.currentMessageId names the item in flight. A failure sets sendState 3 and a processStatus
 * in memory and in the database, and every item still ends with message what 6 and removal of its
 * upload callback.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.service.ServiceCaller;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXImageUploadResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;

import java.io.File;

/**
 * Drains owner.fileUploadQueue. Each file is uploaded unless it already has a uuid, and the file
 * message is sent after that.
 */
class FileUploadWorker implements Runnable
{
	final MessageSender owner;

	FileUploadWorker(MessageSender owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		while (this.owner.fileUploadQueue.size() > 0)
		{
			TransferItem item = this.owner.fileUploadQueue.remove();
			// Same lookup as the download side: changes to files then reach the shared FileManager
			// object when it exists.
			TXFiles files = FileManager.getInstance().getFile(((TXMessageFile)item.message).file.id);
			if (files != null)
			{
				((TXMessageFile)item.message).file = files;
			}
			else
			{
				files = ((TXMessageFile)item.message).file;
			}
			if (AppUtils.isEmpty(files.uuid))
				try
				{
					files.status = 3;
					DataManager.getInstance().updateMessageIdAndState(item.message.messageId, item.message.messageId, 2, 1);
					item.message.processStatus = 1;
					Message startMessage = this.owner.handler.obtainMessage(6, item.message);
					this.owner.handler.sendMessage(startMessage);
					String localPath = files.localPath;
					File file = new File(localPath);
					// Set just before the upload call and cleared at the end of the iteration,
					// also after a caught ServiceException.
					this.owner.currentMessageId = item.message.messageId;
					TXImageUploadResponse response = ServiceGateway.uploadImage(new UploadProgressBridge(this, item), UserSession.getInstance().user.getId(), file);
					// A null response and one whose resultOK is false both lead to sendState 3 and
					// processStatus 5, and the message is not sent.
					if ((response != null) && (response.resultOK()))
					{
						files.uuid = response.getImageUuid();
						item.message.resourceUUID = response.getImageUuid();
						files.status = 1;
						item.message.processStatus = 2;
						// The uuid is written to the file row and to the message resource, and set
						// on item.message.resourceUUID, all before sendFileMessage runs.
						DataManager.getInstance().updateFileUuidAndStatus(files.id, response.getImageUuid(), 1, UserSession.getInstance().schoolId);
						DataManager.getInstance().updateMessageResource(2, response.getImageUuid(), item.message.messageId);
						this.owner.sendFileMessage((TXMessageFile)item.message);
					}
					else
					{
						files.status = 1;
						item.message.processStatus = 5;
						item.message.sendState = 3;
						DataManager.getInstance().updateMessageIdAndState(item.message.messageId, item.message.messageId, 3, 5);
					}
				}
				catch (ServiceException exception)
				{
					exception.printStackTrace();
					// An exception whose detail equals ServiceCaller.stopMessage is recorded as
					// processStatus 3; any other detail, or none, as 5. Both cases set sendState
					// 3.
					if ((exception.getDetail() != null) && (exception.getDetail().equals(ServiceCaller.stopMessage)))
					{
						files.status = 1;
						item.message.processStatus = 3;
						item.message.sendState = 3;
						DataManager.getInstance().updateMessageIdAndState(item.message.messageId, item.message.messageId, 3, 3);
					}
					else
					{
						files.status = 1;
						item.message.processStatus = 5;
						item.message.sendState = 3;
						DataManager.getInstance().updateMessageIdAndState(item.message.messageId, item.message.messageId, 3, 5);
					}
				}
			else
			{
				item.message.resourceUUID = files.uuid;
				files.status = 1;
				item.message.processStatus = 2;
				// No upload is needed here; the message row gets state 1 and processStatus 2
				// before sending.
				DataManager.getInstance().updateMessageIdAndState(item.message.messageId, item.message.messageId, 1, 2);
				this.owner.sendFileMessage((TXMessageFile)item.message);
			}
			// This runs for every item, whatever the outcome: the transfer is released, what 6 is
			// posted, removeUploadCallback is called and currentMessageId is cleared.
			files.releaseTransfer();
			Message doneMessage = this.owner.handler.obtainMessage(6, item.message);
			this.owner.handler.sendMessage(doneMessage);
			this.owner.removeUploadCallback(item.message.messageId);
			this.owner.currentMessageId = null;
		}
		// Reached only once fileUploadQueue is found empty at the loop check.
		this.owner.fileUploadThread = null;
	}
}
