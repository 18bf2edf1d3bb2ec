/*
 * Click handler that hides the keyboard and closes the change-info screen without calling save or
 * setting any result.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class SaveInfoClickListener implements OnClickListener {

    final TXUserChangeInfoActivity activity;

    SaveInfoClickListener(TXUserChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
