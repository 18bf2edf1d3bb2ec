/*
 * When a channel turns outside hotspot mode, reloads the sessions from the database and posts a
 * refresh; in hotspot mode, turns are ignored.
 */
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
        	owner.loadSessionsFromDb();
        	// Posted, so the list update runs after loadSessionsFromDb has returned.
        	owner.reorderHandler.post(new RefreshRunnable(this));
        }
    }
}
