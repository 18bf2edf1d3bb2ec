/*
 * Closes the clicked dialog and does nothing else. Neither the button index nor the chat room
 * reference is used.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final TXGroupsChatRoomActivity activity;

    DismissOnClickListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
