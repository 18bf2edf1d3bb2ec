/*
 * Click handler for the file-selection screen whose onClick does nothing; the activity reference
 * is kept but never read.
 */
package com.cyvitec.library;

import android.view.View;

class SelectFileNoOpClickListener implements View.OnClickListener {
    final TXSelectFileActivity activity;

    SelectFileNoOpClickListener(TXSelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //empty
    }
}
