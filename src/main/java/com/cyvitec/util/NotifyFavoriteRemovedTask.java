/*
 * Posted by RemoveFavoriteTask on its handler, so the unfavorited object is dispatched through
 * EventBus on that handler's thread.
 */
package com.cyvitec.util;

import com.cyvitec.listener.EventBus;

class NotifyFavoriteRemovedTask implements Runnable {

	final RemoveFavoriteTask owner;
	
	private final Object target;

	NotifyFavoriteRemovedTask(RemoveFavoriteTask owner, Object target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		EventBus.getInstance().dispatch(target);
	}

}
