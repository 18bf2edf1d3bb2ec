/*
 * Base for callbacks tied to a Task subclass: subclasses must handle success and failure, while
 * onStart does nothing unless overridden.
 */
package com.cyvitec.event;

public abstract class ActionHandler<T> {

	public Class<? extends Task> type;

	public ActionHandler(Class<? extends Task> t) {
		type = t;
	}

	public Class<? extends Task> getType() {
		return type;
	}
	
	public void onStart(T target) {
		
	}
	
	public abstract void onSuccess(T target);
	
	public abstract void onFailure(T target);
}
