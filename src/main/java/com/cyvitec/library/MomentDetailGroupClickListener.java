/*
 * Opens the social group detail screen for the group the current moment belongs to, passing the
 * group's id and name plus a group type of "1" as a string extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class MomentDetailGroupClickListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailGroupClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("groupId", this.activity.moment.getGroupId());
        intent.putExtra("social_group_name", this.activity.moment.getGroupName());
        intent.putExtra("social_group_type", "1");
        intent.setClass(this.activity, TXSocialGroupDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
