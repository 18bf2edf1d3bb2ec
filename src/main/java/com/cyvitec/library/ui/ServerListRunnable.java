/*
 * Opens the sign-up screen's server history list when the touch listener's delayed post runs. An
 * empty history leaves everything hidden. Otherwise the layout is shown, and the
 * TitleIpPopupLayout is built, wired to ServerSelectListener and attached only the first time,
 * then reused while serverList stays non-null.
 */
package com.cyvitec.library.ui;

import android.view.View;

import com.cyvitec.library.view.TitleIpPopupLayout;

class ServerListRunnable implements Runnable
{
    final SignUpServerTouchListener touchListener;

    ServerListRunnable(SignUpServerTouchListener listener)
    {
        touchListener = listener;
    }

    @Override
    public void run()
    {
        if (touchListener.signUpView.serverHistory.size() != 0)
        {
            touchListener.signUpView.serverListLayout.setVisibility(View.VISIBLE);
            if (touchListener.signUpView.serverList == null)
            {
                touchListener.signUpView.serverList = new TitleIpPopupLayout(touchListener.signUpView.getContext(), touchListener.signUpView.serverHistory);
                touchListener.signUpView.serverList.setListener(new ServerSelectListener(this));
                touchListener.signUpView.serverListLayout.addView(touchListener.signUpView.serverList);
            }
        }
    }
}
