/*
 * Runnable that QueueWorker posts to TXApplication.mainHandler so notifyFailed runs on that
 * handler's thread.
 */
package com.cyvitec.event;

class TaskFailureNotifier implements Runnable {

	final QueueWorker worker;
	private final Task task;

	TaskFailureNotifier(QueueWorker worker, Task task) {
		this.worker = worker;
		this.task = task;
	}

	@Override
	public void run() {
		task.notifyFailed();
	}

}
