/*
 * Click listener that confirms a voice call. It closes the dialog, builds an outgoing voice call
 * message for the current session and hands it to the room's startVoiceCall.
 */
package com.cyvitec.library;

import android.app.AlertDialog;
import android.view.View;

import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.util.AppUtils;

class VoiceCallSendListener implements View.OnClickListener {
    final TXGroupsChatRoomActivity activity;
    private final AlertDialog dialog;

    VoiceCallSendListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity, AlertDialog alertDialog) {
        this.activity = tXGroupsChatRoomActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        TXMessageVoiceCall message = new TXMessageVoiceCall(null);
        // Each call gets a fresh random UUID as its message id.
        message.messageId = AppUtils.generateUuid().toString();
        message.postTo = TXGroupsChatRoomActivity.session.getId();
        message.senderID = UserSession.getInstance().user.getId();
        message.senderName = this.activity.senderNickname;
        message.sendState = 1;
        message.scopeType = TXGroupsChatRoomActivity.session.getScopeType();
        message.messageDate = AppUtils.currentTime();
        message.sessionIndexID = this.activity.sessionIndex;
        // Status 11 with the sender set to the current user is the state the tap listener ignores
        // for one's own calls.
        message.processStatus = 11;
        this.activity.startVoiceCall(message);
    }
}
