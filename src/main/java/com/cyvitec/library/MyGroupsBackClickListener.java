package com.cyvitec.library;

import android.view.View;

/**
 * Back button of the group picker: closes it without choosing a group.
 */
class MyGroupsBackClickListener implements View.OnClickListener {
    final TXMyAllSocialGroupsActivity activity;

    MyGroupsBackClickListener(TXMyAllSocialGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
