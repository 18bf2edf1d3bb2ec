package com.cyvitec.library;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cyvitec.model.TXMessage;

class ForwardMessageListener implements View.OnClickListener {
    final TXGroupsChatRoomActivity activity;
    private final AlertDialog dialog;
    private final TXMessage message;

    ForwardMessageListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity, TXMessage tXMessage, AlertDialog alertDialog) {
        this.activity = tXGroupsChatRoomActivity;
        this.message = tXMessage;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, TXContactSelectActivity.class);
        intent.putExtra("forward_message", this.message);
        intent.putExtra("contact_use_type", TXContactSelectActivity.USE_TYPE_FORWARD);
        // Opens contact selection in forward mode (type 2). The pick comes back to the activity's
        // onActivityResult under REQUEST_FORWARD, and the dialog closes after launching.
        this.activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_FORWARD);
        this.dialog.dismiss();
    }
}
