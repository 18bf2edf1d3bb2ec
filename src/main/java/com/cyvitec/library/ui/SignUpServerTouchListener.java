package com.cyvitec.library.ui;

import android.view.MotionEvent;
import android.view.View;

class SignUpServerTouchListener implements View.OnTouchListener
{
    final SignUpView signUpView;

    SignUpServerTouchListener(SignUpView view)
    {
        signUpView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Each press toggles the history list. Opening scrolls to the bottom and shows the list
        // 500 ms later. Returning false keeps the field's own touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (signUpView.serverListLayout.getVisibility() == View.GONE)
            {
                signUpView.scrollView.fullScroll(View.FOCUS_DOWN);
                signUpView.handler.postDelayed(new ServerListRunnable(this), 500L);
            }
            else
            {
                signUpView.serverListLayout.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
