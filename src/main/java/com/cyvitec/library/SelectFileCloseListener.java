/*
 * Closes the file-selection screen whenever the view it is attached to is clicked.
 */
package com.cyvitec.library;

import android.view.View;

class SelectFileCloseListener implements View.OnClickListener {
    final TXSelectFileActivity activity;

    SelectFileCloseListener(TXSelectFileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
