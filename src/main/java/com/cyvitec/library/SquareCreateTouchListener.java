/*
 * Stops the enclosing scroll view from taking over touches on this view, and returns false so the
 * view still handles the event itself.
 */
package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SquareCreateTouchListener implements OnTouchListener {

    final TXSquareCreateActivity activity;

    SquareCreateTouchListener(TXSquareCreateActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.scrollView.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
