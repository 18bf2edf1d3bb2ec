/*
 * Calls the room's loadChatHistory, reaching the activity through the adapter that scheduled it.
 */
package com.cyvitec.library;

class DelayedRefreshRunnable2 implements Runnable {
    final PanelEventAdapter adapter;

    DelayedRefreshRunnable2(PanelEventAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.activity.loadChatHistory();
    }
}
