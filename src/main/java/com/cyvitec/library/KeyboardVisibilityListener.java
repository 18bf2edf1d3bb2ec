package com.cyvitec.library;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener that guesses whether the soft keyboard is open from how much shorter the view is
 * than its root. It shows the option box when the keyboard is open and hides it when the keyboard
 * closes, unless the emoji panel is the active mode.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final TXCreateMomentActivity activity;
	
	private final View view;

	KeyboardVisibilityListener(TXCreateMomentActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// For example, a root of 1920 px and a view of 1100 px give 820, which is over 100 and
		// counts as the keyboard being open.
		int heightDiff = view.getRootView().getHeight() - view.getHeight();
		if (heightDiff > 100) {
			activity.optionBox.setVisibility(View.VISIBLE);
			activity.handler.post(new KeyboardPostRunnable(this));
		} else {
			if (activity.toggleImage.getTag().toString().equals(activity.inputTag)) {
				activity.optionBox.setVisibility(View.GONE);
			}
		}
	}
}
