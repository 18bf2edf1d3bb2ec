package com.cyvitec.library;

import android.view.WindowManager;

import com.cyvitec.library.view.InputBoxCallback;

/**
 * Comment box callback of the moment detail screen: the sent comment reaches the screen through
 * its comment listener, and closing the box hides the soft keyboard.
 */
class MomentDetailProgressListener implements InputBoxCallback {
    final TXMomentDetailActivity activity;

    MomentDetailProgressListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend() {
    }

    @Override
    public void onDismiss() {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
