/*
 * Opens the group file space screen for the group shown in the info activity, passing its id as
 * the groupId extra. The activity's group must already be set.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class GroupFileSpaceClickListener implements View.OnClickListener {
    final TXGroupsInfoActivity activity;

    GroupFileSpaceClickListener(TXGroupsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("groupId", this.activity.group.getId());
        intent.setClass(this.activity, TXGroupFileSpaceActivity.class);
        this.activity.startActivity(intent);
    }
}
