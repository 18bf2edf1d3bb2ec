/*
 * Hides the option, more-option and emoji panels of the chat room and resets the emoji button to
 * its sticker icon. TouchHidePanelListener posts it 100 ms after a touch, and it reaches the room
 * through that listener.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.DrawableIds;

class DelayedPanelHideRunnable implements Runnable {
    final TouchHidePanelListener listener;

    DelayedPanelHideRunnable(TouchHidePanelListener touchHidePanelListener) {
        this.listener = touchHidePanelListener;
    }

    @Override
    public void run() {
        this.listener.activity.optionLayout.setVisibility(View.GONE);
        this.listener.activity.moreOptionLayout.setVisibility(View.GONE);
        this.listener.activity.emojiLayout.setVisibility(View.GONE);
        this.listener.activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
    }
}
