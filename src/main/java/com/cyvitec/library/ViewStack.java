package com.cyvitec.library;

import android.view.View;

/**
 * Callbacks for pushing a view, removing the top view and going back to the previous one.
 */
public interface ViewStack {
	public void push(View view);
	public void removeTopView();
	public void showPrevious();
}
