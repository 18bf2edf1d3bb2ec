package com.cyvitec.library.ui;

import android.view.MotionEvent;
import android.view.View;

class LogonServerTouchListener implements View.OnTouchListener
{
    final LogonView logonView;

    LogonServerTouchListener(LogonView view)
    {
        logonView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Each press toggles the history list. Opening scrolls to the bottom and shows the list
        // 500 ms later. Returning false keeps the field's own touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (logonView.serverListLayout.getVisibility() == View.GONE)
            {
                logonView.scrollView.fullScroll(View.FOCUS_DOWN);
                logonView.handler.postDelayed(new LogonServerListRunnable(this), 500L);
            }
            else
            {
                logonView.serverListLayout.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
