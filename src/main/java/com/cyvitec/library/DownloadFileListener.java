/*
 * Click listener for a file message's options dialog that starts a download through the
 * application's message sender and then dismisses the dialog. The message must be a TXMessageFile
 * and the application a TXApplication, or the casts throw before the dialog closes.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.view.View;

import com.cyvitec.application.TXApplication;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageFile;

class DownloadFileListener implements View.OnClickListener {
    final TXGroupsChatRoomActivity activity;
    private final AlertDialog dialog;
    private final TXMessage message;

    DownloadFileListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity, TXMessage tXMessage, AlertDialog alertDialog) {
        this.activity = tXGroupsChatRoomActivity;
        this.message = tXMessage;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        ((TXApplication) this.activity.getApplication()).getMessageSender().downloadFile((TXMessageFile) this.message, this.activity);
        this.dialog.dismiss();
    }
}
