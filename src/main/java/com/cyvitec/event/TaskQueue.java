/*
 * Process-wide task queue, created and started on the first getInstance call, with a single
 * QueueWorker consuming its tasks and tags. The worker and the running flag are static, so start
 * launches the thread at most once.
 */
package com.cyvitec.event;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {

	private static TaskQueue instance = null;

	LinkedBlockingQueue<Task> tasks;
	LinkedList<String> tags;
	private static QueueWorker worker;
	static boolean running = false;

	private TaskQueue() {
		tasks = new LinkedBlockingQueue<Task>();
		tags = new LinkedList<String>();
		worker = new QueueWorker(this);
	}

	/**
	 * Synchronized so concurrent first calls build only one queue and start only one worker.
	 */
	public static synchronized TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
			instance.start();
		}
		return instance;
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
	
	public synchronized void start() {
		if (!running) {
			running = true;
			worker.start();
		}
	}
}
