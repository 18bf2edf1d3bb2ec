/*
 * Worker thread for the TaskQueue singleton. It filters by tags like KeyedQueueWorker but posts
 * only success or failure notices, with no start notice, and loops while the static
 * TaskQueue.running flag is set.
 */
package com.cyvitec.event;

import com.cyvitec.application.TXApplication;

class QueueWorker extends Thread {

	final TaskQueue queue;

	QueueWorker(TaskQueue queue) {
		super();
		this.queue = queue;
	}
	
	@Override
	public void run() {
		super.run();
		while (true && TaskQueue.running) {
			try {
				Task task = queue.tasks.take();
				boolean canStart = true;
				String tagToRemove = null;
				// An empty tag list lets every task through; a task failing a tag is dropped and
				// that tag removed.
				for (String tag : queue.tags) {
					if (!task.matchesId(tag)) {
						canStart = false;
						tagToRemove = tag;
						break;
					}
				}
				if (canStart) {
					boolean failed = false;
					try {
						task.performSync();
					} catch (Exception ex) {
						failed = true;
					}
					if (!failed) {
						TXApplication.mainHandler.post(new TaskSuccessNotifier(this, task));
					} else {
						TXApplication.mainHandler.post(new TaskFailureNotifier(this, task));
					}
				} else {
					queue.tags.remove(tagToRemove);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
