package com.cyvitec.library.ui;

/**
 * Notified when loading changes; the flag is the new state.
 */
public interface LoadingStateListener {
	public void onLoadingChanged(boolean loading);
}
