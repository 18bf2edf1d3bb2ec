/*
 * Posted by KeyedQueueWorker just before a task runs, so notifyStarted happens on
 * TXApplication.mainHandler's thread.
 */
package com.cyvitec.event;

class TaskStartNotifier implements Runnable {

	final KeyedQueueWorker worker;
	private final Task task;

	TaskStartNotifier(KeyedQueueWorker worker, Task task) {
		this.worker = worker;
		this.task = task;
	}

	@Override
	public void run() {
		task.notifyStarted();
	}

}
