/*
 * Scroll listener for a TXNavigationListView that ignores scroll position callbacks and reacts
 * only to scroll state changes.
 */
package com.cyvitec.library.ui;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final TXNavigationListView owner;
	ScrollStateListener(TXNavigationListView paramTXContactListView) {
		this.owner = paramTXContactListView;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	/**
	 * The keyboard hides once the user starts dragging.
	 */
	public void onScrollStateChanged(AbsListView paramAbsListView, int scrollState) {
		// Fling and idle states leave the keyboard as it is.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
			owner.hideSoftInput();
	}
}
