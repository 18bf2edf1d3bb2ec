/*
 * Runnable that KeyedQueueWorker posts to TXApplication.mainHandler when performSync throws, so
 * notifyFailed runs on that handler's thread.
 */
package com.cyvitec.event;

class KeyedFailureNotifier implements Runnable {

	final KeyedQueueWorker worker;
	private final Task task;

	KeyedFailureNotifier(KeyedQueueWorker worker, Task task) {
		this.worker = worker;
		this.task = task;
	}

	@Override
	public void run() {
		task.notifyFailed();
	}

}
