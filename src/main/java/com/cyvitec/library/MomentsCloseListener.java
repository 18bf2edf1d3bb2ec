/*
 * Click handler that finishes the moments screen on any click and does nothing else.
 */
package com.cyvitec.library;

import android.view.View;

class MomentsCloseListener implements android.view.View.OnClickListener {
    final TXMyMomentsActivity activity;

    MomentsCloseListener(TXMyMomentsActivity mymomentsactivity) {
        activity = mymomentsactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
