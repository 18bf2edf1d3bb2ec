/*
 * Stops the group-creation scroll view from intercepting this view's touches, and returns false so
 * the view still handles the event itself.
 */
package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final TXSocialGroupCreateActivity activity;

    ScrollTouchListener(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
