package com.cyvitec.library.ui;

import com.cyvitec.library.TabSelectionCallback;

/**
 * Only the second tab acts, forwarding to the ViewStack's showPrevious. The other selections do nothing.
 */
class LogonCallback implements TabSelectionCallback
{
    final LogonView logonView;

    LogonCallback(LogonView view)
    {
        logonView = view;
    }

    @Override
    public void selectFirstTab()
    {

    }

    @Override
    public void selectSecondTab()
    {
        logonView.viewStack.showPrevious();
    }

    @Override
    public void selectThirdTab()
    {

    }
}
