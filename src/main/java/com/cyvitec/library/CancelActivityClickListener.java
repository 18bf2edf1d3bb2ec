/*
 * Click listener that closes the group-creation screen by finishing the activity it was given,
 * without setting a result first.
 */
package com.cyvitec.library;

import android.view.View;

class CancelActivityClickListener implements View.OnClickListener {
    final TXGroupsCreateActivity activity;

    CancelActivityClickListener(TXGroupsCreateActivity tXGroupsCreateActivity) {
        this.activity = tXGroupsCreateActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
