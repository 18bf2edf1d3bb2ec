/*
 * Lazily creates and caches one KeyedTaskQueue per key, each with its own running worker thread; a
 * null key yields null and creates nothing.
 */
package com.cyvitec.event;

import java.util.HashMap;
import java.util.Map;

public class QueueRegistry {

	private static Map<String, KeyedTaskQueue> queues = new HashMap<String, KeyedTaskQueue>();

	/**
	 * Synchronized so two callers asking for the same new key share a single queue and worker.
	 */
	public static synchronized KeyedTaskQueue getQueue(String key) {
		KeyedTaskQueue queue = null;
		if (key == null) {
			queue = null;
		} else {
			queue = queues.get(key);
			if (queue == null) {
				queue = new KeyedTaskQueue(key);
				queues.put(key, queue);
			}
		}
		return queue;
	}

}
