/*
 * Dialog button handler that closes the user profile activity, whichever button or index it is
 * attached to.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final TXUserProfileActivity activity;

    FinishDialogListener(TXUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
