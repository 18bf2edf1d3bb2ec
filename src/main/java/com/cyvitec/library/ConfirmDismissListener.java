/*
 * Dialog button listener whose single effect is closing the dialog, whichever button index
 * arrives. The activity reference goes unused.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final TXGroupsChatRoomActivity activity;

    ConfirmDismissListener(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
