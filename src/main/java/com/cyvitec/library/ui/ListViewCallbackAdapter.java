package com.cyvitec.library.ui;

import com.cyvitec.library.view.SwipeStateListener;

class ListViewCallbackAdapter implements SwipeStateListener {
	final TXNavigationList owner;
	ListViewCallbackAdapter(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void onSwipeMoved() {
	}

	public void onTouchUp() {
	}

	/**
	 * A touch down calls toggleSoftInput(true); swipe events are ignored.
	 */
	public void onTouchDown() {
		owner.toggleSoftInput(true);
	}
}
