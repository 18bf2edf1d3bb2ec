/*
 * Touch listener that clears the owner's search on every touch event, returning false so normal
 * touch handling continues.
 */
package com.cyvitec.library.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
	final TXNavigationListView owner;

	TouchHideListener(TXNavigationListView paramTXNavigationListView) {
		this.owner = paramTXNavigationListView;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		owner.clearSearch();
		return false;
	}
}
