/*
 * Downloads the attachments of received file messages one at a time and writes each to its local
 * path. Each TXMessageFile taken from owner.pendingFiles is matched with the FileManager record
 * and marked as in progress in the database. The start is posted to the owner's handler before the
 * HTTP body is read in 1 KB chunks, with progress posted for each chunk. Reading stops at end of
 * stream or when owner.currentFileUuid equals the message id. A complete download stores the file
 * content and posts message what 28.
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
import com.cyvitec.util.FileManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.conn.BasicManagedEntity;

/**
 * Holds no state of its own; the queue, the handler, the cancel marker and the thread reference
 * are all read from owner.
 */
class FileDownloadWorker implements Runnable
{
	final MessageSender owner;

	FileDownloadWorker(MessageSender owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		while (this.owner.pendingFiles.size() > 0)
		{
			TXMessageFile messageFile = (TXMessageFile)this.owner.pendingFiles.remove();
			// The FileManager record is preferred when one exists, so the status changes below
			// land on that shared TXFiles object; otherwise the message's own file is kept.
			TXFiles files = FileManager.getInstance().getFile(messageFile.file.id);
			if (files == null)
				files = messageFile.file;
			else
				messageFile.file = files;
			messageFile.processStatus = 8;
			files.status = 6;
			// The file row (status 6) and the message row (state 2, processStatus 8) are written
			// before the request, so stored state shows the download before any byte arrives.
			DataManager.getInstance().updateFileUuidAndStatus(messageFile.file.id, messageFile.file.uuid, 6, UserSession.getInstance().schoolId);
			DataManager.getInstance().updateMessageIdAndState(messageFile.messageId, messageFile.messageId, 2, 8);
			Message startMessage = this.owner.handler.obtainMessage(6, messageFile);
			this.owner.handler.sendMessage(startMessage);
			FileOutputStream output = null;
			InputStream input = null;
			try
			{
				BasicManagedEntity entity = ServiceGateway.downloadResourceFromStart(UserSession.getInstance().user.getId(), messageFile.file.uuid);
				long contentLength = entity.getContentLength();
				// getContentLength is a long, and anything above Integer.MAX_VALUE is refused
				// before a file is opened, so the int cast in the next check cannot wrap.
				if (contentLength > Integer.MAX_VALUE)
					throw new IOException("Cannot read files larger than 2147483647 bytes");
				// HttpEntity reports -1 for an unknown length, so such a body is drained with
				// consumeContent and then rejected as an IOException, which the catch below turns
				// into status 2.
				if ((int)contentLength < 0)
				{
					entity.consumeContent();
					throw new IOException("Cannot read files less than 0 bytes");
				}
				byte[] buffer = new byte[1024];
				int received = 0;
				input = entity.getContent();
				// FileOutputStream opened this way truncates any existing file at localPath.
				output = new FileOutputStream(messageFile.file.localPath);
				boolean cancelled;
				while (true)
				{
					// received counts only the bytes written; reads of 1024, 1024 and 952 give
					// postProgress values of 1024, 2048 and 3000 against a contentLength of 3000.
					int read = input.read(buffer);
					if (read == -1)
					{
						cancelled = false;
						break;
					}
					// stop when the download of this message has been cancelled
					if (this.owner.currentFileUuid != null && this.owner.currentFileUuid.equals(messageFile.messageId))
					{
						cancelled = true;
						break;
					}
					output.write(buffer, 0, read);
					received += read;
					this.owner.postProgress(messageFile.messageId, contentLength, received);
				}
				if (cancelled)
				{
					// On cancel the FileManager record is removed and ServiceCaller.cancelStream
					// is called; no content is stored and message what 28 is not posted.
					FileManager.getInstance().removeFile(files.id);
					messageFile.processStatus = 2;
					files.status = 1;
					ServiceCaller.cancelStream();
				}
				else
				{
					messageFile.processStatus = 10;
					files.status = 1;
					DataManager.getInstance().updateFileUuidAndStatus(files.id, files.uuid, files.status, UserSession.getInstance().schoolId);
					this.owner.storeFileContent(messageFile);
					Message finishedMessage = this.owner.handler.obtainMessage(28, messageFile);
					this.owner.handler.sendMessage(finishedMessage);
				}
				// Reached only when no exception was thrown, so after a failure currentFileUuid
				// keeps its value.
				this.owner.currentFileUuid = null;
			}
			catch (ServiceException exception)
			{
				exception.printStackTrace();
				// ServiceException and IOException are handled the same way: the FileManager
				// record is dropped, the message goes back to 2 and the file to 1.
				FileManager.getInstance().removeFile(files.id);
				messageFile.processStatus = 2;
				files.status = 1;
			}
			catch (IOException exception)
			{
				exception.printStackTrace();
				FileManager.getInstance().removeFile(files.id);
				messageFile.processStatus = 2;
				files.status = 1;
			}
			finally
			{
				// This runs after every outcome. The final processStatus is recorded, what 6 is
				// posted and removeDownloadCallback is called before the streams are closed. Errors from
				// close are ignored.
				DataManager.getInstance().updateMessageIdAndState(messageFile.messageId, messageFile.messageId, 2, messageFile.processStatus);
				Message statusMessage = this.owner.handler.obtainMessage(6, messageFile);
				this.owner.handler.sendMessage(statusMessage);
				this.owner.removeDownloadCallback(messageFile.messageId);
				try
				{
					// Either stream is still null if the failure came before it was opened; output
					// is closed before input.
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				}
				catch (Exception ignored)
				{
				}
			}
		}
		// Reached only once pendingFiles is found empty at the loop check.
		this.owner.retryThread = null;
	}
}
