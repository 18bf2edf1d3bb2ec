/*
 * Runs on a timer thread and only posts message 0 to the activity's handler, which refreshes the
 * list on its own thread.
 */
package com.cyvitec.library;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    RefreshTimerTask(TXNearByUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(0);
    }

    final TXNearByUserListActivity activity;
}
