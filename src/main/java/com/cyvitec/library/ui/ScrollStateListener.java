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
	 * State 1 is SCROLL_STATE_TOUCH_SCROLL, so the keyboard hides once the user starts dragging.
	 */
	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (paramInt == 1)
			owner.hideSoftInput();
	}
}
