package com.cyvitec.library;

import android.view.View;

/**
 * Callbacks for pushing a view and reacting to dismiss and send actions.
 */
public interface ViewStack {
	public void push(View view);
	public void onDismiss();
	public void onSend();
}
