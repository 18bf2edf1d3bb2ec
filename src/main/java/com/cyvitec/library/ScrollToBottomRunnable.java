/*
 * Scrolls the message list to its last row by selecting index count - 1.
 */
package com.cyvitec.library;

class ScrollToBottomRunnable implements Runnable {
    final TXGroupsChatRoomActivity activity;

    ScrollToBottomRunnable(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.messageList.setSelection(this.activity.messageList.getCount() - 1);
    }
}
