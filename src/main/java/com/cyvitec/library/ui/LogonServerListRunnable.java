/*
 * Opens the logon screen's server history list when the touch listener's delayed post runs. An
 * empty history leaves everything hidden. Otherwise the layout is shown, and the
 * TitleIpPopupLayout is built, wired to LogonServerSelectListener and attached only the first
 * time, then reused while serverList stays non-null.
 */
package com.cyvitec.library.ui;

import android.view.View;

import com.cyvitec.library.view.TitleIpPopupLayout;

class LogonServerListRunnable implements Runnable
{
    final LogonServerTouchListener touchListener;

    LogonServerListRunnable(LogonServerTouchListener listener)
    {
        touchListener = listener;
    }

    @Override
    public void run()
    {
        if (touchListener.logonView.serverHistory.size() != 0)
        {
            touchListener.logonView.serverListLayout.setVisibility(View.VISIBLE);
            if (touchListener.logonView.serverList == null)
            {
                touchListener.logonView.serverList = new TitleIpPopupLayout(touchListener.logonView.getContext(), touchListener.logonView.serverHistory);
                touchListener.logonView.serverList.setListener(new LogonServerSelectListener(this));
                touchListener.logonView.serverListLayout.addView(touchListener.logonView.serverList);
            }
        }
    }
}
