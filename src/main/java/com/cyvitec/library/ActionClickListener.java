/*
 * Click handler that hands the press to TXGroupDetailInfoActivity, which holds the member-loading
 * logic, so the listener keeps no state of its own.
 */
package com.cyvitec.library;

import android.view.View;

/**
 * Forwards clicks to the activity's loadMembers.
 */
class ActionClickListener implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    ActionClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadMembers();
    }
}
