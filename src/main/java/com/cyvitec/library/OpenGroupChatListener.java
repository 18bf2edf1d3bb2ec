/*
 * Dialog button listener that opens a chat session with the user shown in the room. It first
 * creates and saves the session record if none exists, then replaces the current room with the new
 * one.
 */
package com.cyvitec.library;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXSession;

class OpenGroupChatListener implements DialogInterface.OnClickListener {
    final TXGroupsChatRoomActivity activity;

    OpenGroupChatListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A user's session is keyed by the negated user id with scope type 1, so user 42 maps to
        // session -42.
        TXSession session = DataManager.getInstance().getSession(-this.activity.user.getId(), UserSession.getInstance().user.getId(), 1, UserSession.getInstance().schoolId);
        if (session == null) {
            session = new TXSession();
            session.setSessionType(2);
            session.setName(this.activity.user.getNickName());
            session.setId(-this.activity.user.getId());
            session.setScopeType(1);
            DataManager.getInstance().insertSessionRecord(session, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, TXGroupsChatRoomActivity.class);
        intent.putExtra("session", session);
        this.activity.startActivity(intent);
        // Finishing after starting removes this room, so going back skips it.
        this.activity.finish();
    }
}
