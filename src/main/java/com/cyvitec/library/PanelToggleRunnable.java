package com.cyvitec.library;

import android.view.View;

import com.app.resources.DrawableIds;

/**
 * Opens the option area with exactly one of its two panels shown.
 */
class PanelToggleRunnable implements Runnable {
    final TXGroupsChatRoomActivity activity;
    private final View view;

    PanelToggleRunnable(TXGroupsChatRoomActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.activity.optionLayout.setVisibility(View.VISIBLE);
        // The panel passed in becomes visible and the other gone, and the emoji button icon
        // follows. Any other view leaves both panels unchanged.
        if (this.view == this.activity.moreOptionLayout) {
            this.activity.moreOptionLayout.setVisibility(View.VISIBLE);
            this.activity.emojiLayout.setVisibility(View.GONE);
            this.activity.emojiBtn.setBackgroundResource(DrawableIds.sticker_open_btn_selector);
        } else {
            if (this.view == this.activity.emojiLayout) {
                this.activity.moreOptionLayout.setVisibility(View.GONE);
                this.activity.emojiLayout.setVisibility(View.VISIBLE);
                this.activity.emojiBtn.setBackgroundResource(DrawableIds.keyboard_open_btn_selector);
            }
        }
    }
}
