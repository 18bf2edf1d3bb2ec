/*
 * Click handler that closes the favorites screen by calling finish on the activity it was built
 * with, and does nothing else.
 */
package com.cyvitec.library;

import android.view.View;

class ActivityCloseListener implements android.view.View.OnClickListener {
    final TXMyFavoriteActivity activity;

    ActivityCloseListener(TXMyFavoriteActivity myfavoriteactivity) {
        activity = myfavoriteactivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
