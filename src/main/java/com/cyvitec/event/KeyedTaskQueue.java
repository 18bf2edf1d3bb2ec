/*
 * Per-key task queue whose constructor starts its own KeyedQueueWorker at once. Producers add
 * tasks and filter tags here, and the worker reads both through the package-visible fields.
 */
package com.cyvitec.event;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class KeyedTaskQueue {

	/**
	 * Unbounded, so put in enqueue never waits for space.
	 */
	LinkedBlockingQueue<Task> tasks;
	ConcurrentLinkedQueue<String> tags;
	private KeyedQueueWorker worker;
	boolean running = false;
	private String key;

	public KeyedTaskQueue(String key) {
		this.key = key;
		tasks = new LinkedBlockingQueue<Task>();
		tags = new ConcurrentLinkedQueue<String>();
		worker = new KeyedQueueWorker(this);
		start();
	}

	/**
	 * The running flag makes repeated calls harmless, since a Thread may be started only once.
	 */
	public synchronized void start() {
		if (!running) {
			running = true;
			worker.start();
		}
	}

	public void enqueue(Task task) {
		try {
			tasks.put(task);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void addTag(String tag) {
		tags.add(tag);
	}

	public void enqueueAll(List<Task> tasks) {
		this.tasks.addAll(tasks);
	}
}
