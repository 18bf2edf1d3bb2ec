package com.cyvitec.library;

import com.cyvitec.library.view.OnChannelTurnListener;

class ScopeChangeListener implements OnChannelTurnListener {
    final TXGroupsChatRoomActivity activity;

    ScopeChangeListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onTurn(int channel) {
        // Only sessions with scope type 2 react. The reported channel becomes the activity's
        // channelId and the message list is emptied.
        if (TXGroupsChatRoomActivity.session.getScopeType() == 2) {
            this.activity.channelId = channel;
            this.activity.showChannelTitle(channel);
            this.activity.messages.clear();
            this.activity.refreshAdapter();
        }
    }
}
