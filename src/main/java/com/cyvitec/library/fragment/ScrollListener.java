package com.cyvitec.library.fragment;

import com.cyvitec.library.view.OnChannelTurnListener;

class ScrollListener implements OnChannelTurnListener {
    final TXTongXiaoFragment owner;

    ScrollListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTurn(int position) {
        if(!owner.hotspotMode) {
        	owner.loadSessions();
        	// Posted, so the list update runs after loadSessions has returned.
        	owner.handler.post(new RefreshRunnable(this));
        }
    }
}
