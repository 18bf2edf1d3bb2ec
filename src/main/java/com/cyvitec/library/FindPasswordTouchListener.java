/*
 * Touch handler for the server input area that shows or hides the server suggestion popup on each
 * press.
 */
package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class FindPasswordTouchListener implements View.OnTouchListener {

	final TXFindPassword activity;

	FindPasswordTouchListener(TXFindPassword activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.ipLayout.getVisibility() == View.GONE) {
				activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				// The popup task is posted 500 ms after the request to scroll to the bottom.
				activity.handler.postDelayed(new EmailSuggestRunnable(this), 500);
			} else {
				activity.ipLayout.setVisibility(View.GONE);
			}
		}
		// Returning false lets the touched view still handle the event itself.
		return false;
	}

}
