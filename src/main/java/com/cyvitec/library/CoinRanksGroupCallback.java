/*
 * Event observer for the coin ranking screen that passes TXGroup events to the activity's
 * onGroupSelected and ignores events of any other type.
 */
package com.cyvitec.library;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXGroup;

class CoinRanksGroupCallback extends EventObserver {

    final TXCoinRanksListActivity activity;

    CoinRanksGroupCallback(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof TXGroup) {
            TXGroup group = (TXGroup) event;

            activity.onGroupSelected(group);
        }
    }
}
