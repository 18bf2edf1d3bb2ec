/*
 * Posted by AddFavoriteTask on its handler, so the favorited object is dispatched through EventBus
 * on that handler's thread.
 */
package com.cyvitec.util;

import com.cyvitec.listener.EventBus;

class NotifyFavoriteAddedTask implements Runnable {

	final AddFavoriteTask owner;
	
	private final Object target;

	NotifyFavoriteAddedTask(AddFavoriteTask owner, Object target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		EventBus.getInstance().dispatch(target);
	}

}
