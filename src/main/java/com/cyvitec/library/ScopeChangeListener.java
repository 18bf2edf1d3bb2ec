package com.cyvitec.library;

import com.cyvitec.library.view.OnChannelTurnListener;

class ScopeChangeListener implements OnChannelTurnListener {
    final TXGroupsChatRoomActivity activity;

    ScopeChangeListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onTurn(int scope) {
        // Only sessions with scope type 2 react. The reported value becomes the online count and
        // the message list is emptied.
        if (TXGroupsChatRoomActivity.session.getScopeType() == 2) {
            this.activity.onlineCount = scope;
            this.activity.showNearbyCount(scope);
            this.activity.messages.clear();
            this.activity.refreshAdapter();
        }
    }
}
