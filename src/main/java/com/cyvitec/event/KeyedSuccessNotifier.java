package com.cyvitec.event;

/**
 * Posted to the main handler so notifySucceeded runs there, not on the worker.
 */
class KeyedSuccessNotifier implements Runnable {

	final KeyedQueueWorker worker;
	private final Task task;

	KeyedSuccessNotifier(KeyedQueueWorker worker, Task task) {
		this.worker = worker;
		this.task = task;
	}

	@Override
	public void run() {
		task.notifySucceeded();
	}

}
