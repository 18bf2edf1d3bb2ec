/*
 * Scroll listener bound to a TXNavigationListView that ignores both scroll position updates and
 * scroll state changes, so it adds no behavior to the list.
 */
package com.cyvitec.library.ui;

import android.widget.AbsListView;

class NoOpScrollListener implements AbsListView.OnScrollListener {
	final TXNavigationListView owner;
	NoOpScrollListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
	}
}
