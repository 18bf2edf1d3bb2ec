/*
 * Closes the dialog, then routes by the flag fixed at construction: true opens the hotspot
 * sessions screen and false opens the main activity.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {

    final TXBaseActivity activity;
    private final boolean actionFlag;

    ChoiceDialogListener(TXBaseActivity activity, boolean actionFlag) {
        this.activity = activity;
        this.actionFlag = actionFlag;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (actionFlag) {
            activity.openHotspotSessions();
        } else {
            activity.openMainActivity();
        }
    }
}
