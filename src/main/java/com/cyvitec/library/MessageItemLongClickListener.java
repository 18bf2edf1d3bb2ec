/*
 * Long-press handler for chat messages that opens the room's options dialog for eight message
 * types: file, image, text, add-all-to-group, comment, notes, moment introduction and activity
 * introduction.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TXGroupsChatRoomActivity activity;

    MessageItemLongClickListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The one-position offset matches the tap listener's.
        TXMessage tempMessage = this.activity.messages.get(position - 1);
        if (tempMessage.type == TXMessageType.MessageFile || tempMessage.type == TXMessageType.MessageImage || tempMessage.type == TXMessageType.MessageText || tempMessage.type == TXMessageType.MessageAddAllToGroup || tempMessage.type == TXMessageType.MessageComment || tempMessage.type == TXMessageType.MessageNotes || tempMessage.type == TXMessageType.MessageMomentIntroduction || tempMessage.type == TXMessageType.MessageActivityIntroduction) {
            this.activity.showMessageOptions(tempMessage);
        }
        // True is returned for every type, so the long press is consumed even when no dialog
        // appears.
        return true;
    }
}
