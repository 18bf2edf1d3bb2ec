/*
 * Sends one file message to the peer -postTo on a background thread. It then marks the file sent
 * and posts code 23 with it to the owner's handler, so the update runs on that handler's thread.
 */
package com.cyvitec.library.messaging;

import android.os.Message;

import com.cyvitec.model.TXMessageFile;
import com.cyvitec.nearby.transfer.FileInfo;

class FileSendTask implements Runnable {
	private final TXMessageFile file;
	final MessageSender2 owner;

	FileSendTask(MessageSender2 owner, TXMessageFile file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run() {
		String localPath = file.file.localPath;
		FileInfo info = new FileInfo(file.messageId, localPath, false);
		info.setSize(file.file.length);
		info.setName(file.file.name);
		owner.sendTransfer(info, -file.postTo);
		file.processStatus = 4;
		file.sendState = 2;
		Message m1 = this.owner.handler.obtainMessage(23, file);
		owner.handler.sendMessage(m1);
	}

}
