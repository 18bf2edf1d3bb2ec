/*
 * Click listener that calls the info activity's joinGroup for every tap, whatever view was
 * clicked.
 */
package com.cyvitec.library;

import android.view.View;

class GroupInfoActionListener implements View.OnClickListener {
    final TXGroupsInfoActivity activity;

    GroupInfoActionListener(TXGroupsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.joinGroup();
    }
}
