/*
 * Background thread that drains one KeyedTaskQueue. It blocks on take, checks the task against
 * each queued tag, runs accepted tasks synchronously, and posts start, success or failure notices
 * to TXApplication.mainHandler.
 */
package com.cyvitec.event;

import com.cyvitec.application.TXApplication;

class KeyedQueueWorker extends Thread {

	final KeyedTaskQueue queue;

	KeyedQueueWorker(KeyedTaskQueue queue) {
		super();
		this.queue = queue;
	}
	
	@Override
	public void run() {
		super.run();
		while (true && queue.running) {
			try {
				Task task = queue.tasks.take();
				boolean canStart = true;
				String tagToRemove = null;
				// A task is accepted only if matchesId is true for every tag, and the first tag it
				// fails is remembered; with no tags the task always runs.
				for (String tag : queue.tags) {
					if (!task.matchesId(tag)) {
						canStart = false;
						tagToRemove = tag;
						break;
					}
				}
				if (canStart) {
					// Posted before performSync, so the start notice is queued on the handler
					// ahead of the success or failure notice.
					TXApplication.mainHandler.post(new TaskStartNotifier(this, task));
					boolean failed = false;
					try {
						task.performSync();
					} catch (Exception ex) {
						failed = true;
					}
					if (!failed) {
						TXApplication.mainHandler.post(new KeyedSuccessNotifier(this, task));
					} else {
						TXApplication.mainHandler.post(new KeyedFailureNotifier(this, task));
					}
				} else {
					// A rejected task is neither run nor requeued; the tag it failed is removed,
					// so that tag no longer filters later tasks.
					queue.tags.remove(tagToRemove);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
