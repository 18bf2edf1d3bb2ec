/*
 * Click handler for the file-selection screen with an empty onClick; the stored activity is not
 * used.
 */
package com.cyvitec.library;

import android.view.View;

class SelectFilePlaceholderClickListener implements View.OnClickListener {
    final TXSelectFileActivity activity;

    SelectFilePlaceholderClickListener(TXSelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //empty
    }
}
