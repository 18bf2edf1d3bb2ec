package com.cyvitec.library;

import android.content.DialogInterface;

/**
 * Positive button of the dismiss confirmation; calls the activity's dismissGroup.
 */
class DismissConfirmListener implements DialogInterface.OnClickListener {
    private final TXGroupDetailActivity activity;

    DismissConfirmListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissGroup();
    }
}
