package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Each press toggles the suggestion layout. Returning false lets the view still handle the touch
 * as usual.
 */
class FindPasswordTouchListener implements View.OnTouchListener {

	final TXFindPassword password;

	FindPasswordTouchListener(TXFindPassword password) {
		this.password = password;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (password.ipLayout.getVisibility() == View.GONE) {
				password.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				// The delay gives the scroll to the bottom time to settle before the list is
				// shown.
				password.handler.postDelayed(new EmailSuggestRunnable(this), 500);
			} else {
				password.ipLayout.setVisibility(View.GONE);
			}
		}
		return false;
	}

}
