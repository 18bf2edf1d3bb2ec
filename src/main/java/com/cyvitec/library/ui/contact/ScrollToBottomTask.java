/*
 * Runnable that, when run, scrolls the given TXSelectItemView all the way right with
 * fullScroll(FOCUS_RIGHT).
 */
package com.cyvitec.library.ui.contact;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final TXSelectItemView itemView;

    ScrollToBottomTask(TXSelectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.fullScroll(View.FOCUS_RIGHT);
    }
}
