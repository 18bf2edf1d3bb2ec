/*
 * Lets the Enter key submit the logon form from its last visible field: the server field while the
 * advanced box is checked, otherwise the password field. Only key-up fires, so one press calls
 * logon once, and returning false keeps the default key handling.
 */
package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.view.View;

class LogonKeyListener2 implements View.OnKeyListener
{
    final LogonView logonView;

    LogonKeyListener2(LogonView view)
    {
        logonView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (logonView.advancedCheckBox.isChecked() && v == logonView.serverField
                && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            logonView.logon();
        }
        else if (!logonView.advancedCheckBox.isChecked() && v == logonView.passwordField && event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            logonView.logon();
        }
        return false;
    }
}
