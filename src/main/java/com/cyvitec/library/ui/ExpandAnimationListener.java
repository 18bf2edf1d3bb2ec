/*
 * Animation listener that stretches the owner's animatedView to popupHeight plus titleBarHeight
 * when the animation starts. When it ends, the listener sizes popupWindow to popupHeight, applies
 * that with update, and shows the popup over the view.
 */
package com.cyvitec.library.ui;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
	final TXNavigationList owner;
	ExpandAnimationListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		owner.popupWindow.setHeight(owner.popupHeight);
		owner.popupWindow.update();
		// location receives the view's x and then its y on screen, which become the popup's
		// top-left offsets.
		int[] location = new int[2];
		owner.animatedView.getLocationOnScreen(location);
		owner.popupWindow.showAtLocation(owner.animatedView, Gravity.NO_GRAVITY,
				location[0], location[1]);
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
		ViewGroup.LayoutParams localLayoutParams = owner.animatedView
				.getLayoutParams();
		if (localLayoutParams != null) {
			localLayoutParams.height = (owner.popupHeight + owner.titleBarHeight);
			owner.animatedView.setLayoutParams(localLayoutParams);
		}
	}
}
