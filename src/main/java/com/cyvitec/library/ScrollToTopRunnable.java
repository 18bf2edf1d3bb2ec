/*
 * Scrolls the group-creation screen's scroll view all the way to its top whenever it runs.
 */
package com.cyvitec.library;

class ScrollToTopRunnable implements Runnable {
    final TXSocialGroupCreateActivity activity;

    ScrollToTopRunnable(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 33 is View.FOCUS_UP
        activity.scrollView.fullScroll(33);
    }
}
