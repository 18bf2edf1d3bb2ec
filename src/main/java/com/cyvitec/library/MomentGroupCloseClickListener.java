package com.cyvitec.library;

import android.view.View;

/**
 * Back button of the group moments/activities screen.
 */
class MomentGroupCloseClickListener implements View.OnClickListener {
    final TXMomentGroupActivity activity;

    MomentGroupCloseClickListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
