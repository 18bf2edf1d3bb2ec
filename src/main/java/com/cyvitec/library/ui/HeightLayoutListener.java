package com.cyvitec.library.ui;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TXNavigationList owner;
	HeightLayoutListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	/**
	 * Records the height after the first layout that gives the view one, then unregisters so later
	 * layouts keep that value. A view laid out while hidden (a tab not shown yet) has height 0.
	 */
	public void onGlobalLayout() {
		if (owner.animatedView.getHeight() == 0) {
			return;
		}
		owner.popupHeight = owner.animatedView.getHeight();
		owner.animatedView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
