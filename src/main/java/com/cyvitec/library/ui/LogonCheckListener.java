/*
 * Keeps the logon server field in step with the advanced checkbox: checking shows the field, and
 * unchecking hides both the field and the server history list, so the list cannot stay open alone.
 */
package com.cyvitec.library.ui;

import android.view.View;
import android.widget.CompoundButton;

class LogonCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final LogonView logonView;

    LogonCheckListener(LogonView view)
    {
        logonView = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            logonView.serverField.setVisibility(View.VISIBLE);
        }
        else
        {
            logonView.serverField.setVisibility(View.GONE);
            logonView.serverListLayout.setVisibility(View.GONE);
        }
    }
}
