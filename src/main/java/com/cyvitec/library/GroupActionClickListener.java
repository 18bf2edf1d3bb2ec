package com.cyvitec.library;

import android.view.View;

class GroupActionClickListener implements View.OnClickListener {
    final TXSocialGroupDetailActivity activity;

    GroupActionClickListener(TXSocialGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click on this view only triggers joinGroup.
        activity.joinGroup();
    }
}
