package com.cyvitec.library.ui;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TXNavigationList owner;
	HeightLayoutListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	/**
	 * Records the height after the first layout, then unregisters so later layouts keep that
	 * value.
	 */
	public void onGlobalLayout() {
		owner.popupHeight = owner.animatedView.getHeight();
		owner.animatedView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
