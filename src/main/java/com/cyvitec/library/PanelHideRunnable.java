/*
 * Collapses the chat room's option area by hiding the option, more-option and emoji panels and
 * restoring the emoji button's sticker icon. The effect matches DelayedPanelHideRunnable, but this
 * class holds the activity directly.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.DrawableIds;

class PanelHideRunnable implements Runnable {
    final TXGroupsChatRoomActivity activity;

    PanelHideRunnable(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.optionLayout.setVisibility(View.GONE);
        this.activity.moreOptionLayout.setVisibility(View.GONE);
        this.activity.emojiLayout.setVisibility(View.GONE);
        this.activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
    }
}
