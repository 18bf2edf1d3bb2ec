/*
 * Closes the topic-selection screen whenever the view it is attached to is clicked.
 */
package com.cyvitec.library;

import android.view.View;

class SelectTopicCloseListener implements View.OnClickListener {
    final TXSelectTopicActivity activity;

    SelectTopicCloseListener(TXSelectTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
