package com.cyvitec.library;

import android.content.DialogInterface;

/**
 * Positive button of the dismiss confirmation; hands off to onDismissConfirmed.
 */
class DismissConfirmListener implements DialogInterface.OnClickListener {
    private final TXGroupDetailActivity activity;

    DismissConfirmListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.loadMembers();
    }
}
