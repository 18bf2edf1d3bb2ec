/*
 * Click listener that forwards every tap to the group-creation activity's createGroup method,
 * whichever view was clicked.
 */
package com.cyvitec.library;

import android.view.View;

class CreateGroupClickListener implements View.OnClickListener {
    final TXGroupsCreateActivity activity;

    CreateGroupClickListener(TXGroupsCreateActivity tXGroupsCreateActivity) {
        this.activity = tXGroupsCreateActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.createGroup();
    }
}
