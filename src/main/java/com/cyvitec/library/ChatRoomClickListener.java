/*
 * Opens TXGroupsChatRoomActivity for the group shown in TXGroupDetailInfoActivity, passing
 * whatever getOrCreateSession returns under the "session" extra, so the chat room is bound to that
 * session.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class ChatRoomClickListener implements View.OnClickListener {
    private final TXGroupDetailInfoActivity activity;

    ChatRoomClickListener(TXGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("session", this.activity.getOrCreateSession());
        intent.setClass(this.activity, TXGroupsChatRoomActivity.class);
        this.activity.startActivity(intent);
    }
}
