/*
 * Scrolls the create screen's scroll view all the way to the top each time it runs.
 */
package com.cyvitec.library;

import android.widget.ScrollView;

class SquareCreateScrollRunnable implements Runnable {

    final TXSquareCreateActivity activity;

    SquareCreateScrollRunnable(TXSquareCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
