/*
 * Click listener for a message option that copies the chosen message's text through the room's
 * copyMessageText and then closes the options dialog.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.view.View;

import com.cyvitec.model.TXMessage;

class DeleteMessageListener implements View.OnClickListener {
    final TXGroupsChatRoomActivity activity;
    private final AlertDialog dialog;
    private final TXMessage message;

    DeleteMessageListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity, TXMessage tXMessage, AlertDialog alertDialog) {
        this.activity = tXGroupsChatRoomActivity;
        this.message = tXMessage;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Copying runs before dismissal, so the dialog stays open if copying throws.
        this.activity.copyMessageText(this.message);
        this.dialog.dismiss();
    }
}
