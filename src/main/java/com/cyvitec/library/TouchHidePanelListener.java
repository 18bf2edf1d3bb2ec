/*
 * Touch listener that, on a press down (action 0), calls toggleSoftInput(true) and hides the input
 * panels 100 ms later.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchHidePanelListener implements View.OnTouchListener {
    final TXGroupsChatRoomActivity activity;

    TouchHidePanelListener(TXGroupsChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            this.activity.toggleSoftInput(true);
            new Handler().postDelayed(new DelayedPanelHideRunnable(this), 100);
        }
        // Returning false lets the view still handle the touch after this listener.
        return false;
    }
}
