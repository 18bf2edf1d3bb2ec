/*
 * Click listener that closes the group info screen through the activity's finishWithResult on any
 * tap.
 */
package com.cyvitec.library;

import android.view.View;

class GroupInfoClickListener implements View.OnClickListener {
    final TXGroupsInfoActivity activity;

    GroupInfoClickListener(TXGroupsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithResult();
    }
}
