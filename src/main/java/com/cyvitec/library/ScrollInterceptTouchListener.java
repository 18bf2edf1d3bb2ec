package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that stops the enclosing scroll view from intercepting the current gesture, so
 * the touched child can scroll itself. It returns false so the touched view still receives and
 * handles the event.
 */
class ScrollInterceptTouchListener implements View.OnTouchListener {
	
	final TXCreateActivityActivity activity;
	
	ScrollInterceptTouchListener(TXCreateActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	     activity.scrollView.requestDisallowInterceptTouchEvent(true);
	     return false;
	}

}
