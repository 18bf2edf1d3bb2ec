/*
 * Receives download events posted by DownloadManager.sendEvent on the handler's thread and passes
 * each one to the listeners registered for that file's uuid.
 */
package com.cyvitec.library.viewer;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.messaging.MessageSender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DownloadHandler extends Handler {
	final DownloadManager manager;
	DownloadHandler(DownloadManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Copies the uuid's listeners into the shared list before dispatching, so the per-uuid list is
	 * not iterated directly. The first listener registered under MessageSender.listenerKey also
	 * receives every event.
	 */
	public void handleMessage(Message msg) {
		// msg.obj holds the ProgressInfo made by sendEvent, and msg.what the event code that
		// dispatchEvent switches on.
		ProgressInfo progressInfo = (ProgressInfo)msg.obj;
		if (manager.listeners == null) {
			manager.listeners = new ArrayList();
		}
		// The shared list is cleared first so listeners from the previous message are not called
		// again.
		manager.listeners.clear();
		List listeners1 = (List)manager.listenersByUuid.get(progressInfo.files.uuid);
		if(listeners1 != null) {
			manager.listeners.addAll(listeners1);
		}
		synchronized (manager.listeners) {
			if ((manager.listeners != null ? 1 : 0) != 0) {
				int size = manager.listeners.size();
				if (size > 0) {
					Iterator iter = manager.listeners.iterator();
					while (iter.hasNext()) {
						FileDownloadListener dl = (FileDownloadListener)iter.next();
						manager.dispatchEvent(msg.what, dl, progressInfo);
					}
				}
			}
		}
		// Only index 0 of the listenerKey list is used; further listeners registered under that
		// key get no events here.
		List listeners = (List)manager.listenersByUuid.get(MessageSender.listenerKey);
		int size = listeners != null ? listeners.size() : 0;
		if ((size != 0) && (size > 0))
			manager.dispatchEvent(msg.what, (FileDownloadListener)listeners.get(0), progressInfo);
	}
}
