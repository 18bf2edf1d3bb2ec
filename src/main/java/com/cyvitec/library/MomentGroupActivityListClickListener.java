package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.view.OnViewClickListener;

/**
 * Opens the activity list of the shown group.
 */
class MomentGroupActivityListClickListener implements OnViewClickListener {
    final TXMomentGroupActivity activity;

    MomentGroupActivityListClickListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, TXGroupActivityListActivity.class);
        intent.putExtra("intent_type", 1);
        intent.putExtra("social_group", activity.group);
        activity.startActivity(intent);
    }
}
