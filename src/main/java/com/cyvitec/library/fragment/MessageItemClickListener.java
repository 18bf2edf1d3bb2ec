/*
 * Opens the chat room for a tapped session row. The session is looked up in the messages
 * fragment's sessions list by row position and passed as the session extra to
 * TXGroupsChatRoomActivity.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.model.TXSession;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
    final TXMessagesFragment messagesFragment;

    MessageItemClickListener(TXMessagesFragment messagesFragment)
    {
        this.messagesFragment = messagesFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row position is used directly as the list index, which assumes sessions keeps the
        // same order as the displayed rows.
        TXSession session = this.messagesFragment.sessions.get(position);
        Intent intent = new Intent();
        intent.putExtra("session", session);
        intent.setClass(this.messagesFragment.getActivity(), TXGroupsChatRoomActivity.class);
        this.messagesFragment.startActivity(intent);
    }
}
