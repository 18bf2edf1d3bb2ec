/*
 * Runnable that QueueWorker posts to TXApplication.mainHandler so notifySucceeded runs on that
 * handler's thread.
 */
package com.cyvitec.event;

class TaskSuccessNotifier implements Runnable {

	final QueueWorker worker;
	private final Task task;

	TaskSuccessNotifier(QueueWorker worker, Task task) {
		this.worker = worker;
		this.task = task;
	}

	@Override
	public void run() {
		task.notifySucceeded();
	}

}
