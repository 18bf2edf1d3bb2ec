/*
 * Dialog button listener that only dismisses the clicked dialog. The stored chat room activity is
 * kept but not read here.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final TXGroupsChatRoomActivity activity;

    CloseDialogListener(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
