/*
 * Animation listener that, when an animation on the owner's animatedView ends, clears it and sets
 * the view's layout height to the owner's popupHeight; start and repeat do nothing.
 */
package com.cyvitec.library.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
	final TXNavigationList owner;
	CollapseAnimationListener(TXNavigationList paramTXNavigationList) {
		this.owner = paramTXNavigationList;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		owner.animatedView.clearAnimation();
		ViewGroup.LayoutParams localLayoutParams = owner.animatedView
				.getLayoutParams();
		// A view without layout params is left at its current size.
		if (localLayoutParams != null) {
			localLayoutParams.height = owner.popupHeight;
			owner.animatedView.setLayoutParams(localLayoutParams);
		}
	}

	public void onAnimationRepeat(Animation paramAnimation) {
	}

	public void onAnimationStart(Animation paramAnimation) {
	}
}
