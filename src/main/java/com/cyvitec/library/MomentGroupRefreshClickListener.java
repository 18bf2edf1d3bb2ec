package com.cyvitec.library;

import android.view.View;

/**
 * Filter button of the group screen: opens the activity status filter sheet.
 */
class MomentGroupRefreshClickListener implements View.OnClickListener {
    final TXMomentGroupActivity activity;

    MomentGroupRefreshClickListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRankFilter();
    }
}
