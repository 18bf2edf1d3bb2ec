/*
 * Applies a pick from the server history popup: puts the address in the server field, hides the
 * list, and focuses the field with the cursor at the end, since the selection index is s.length().
 */
package com.cyvitec.library.ui;

import android.view.View;

import com.cyvitec.library.view.StringCallback;

class LogonServerSelectListener implements StringCallback
{
    final LogonServerListRunnable dropdownRunnable;

    LogonServerSelectListener(LogonServerListRunnable runnable)
    {
        dropdownRunnable = runnable;
    }

    @Override
    public void onValue(String s)
    {
        dropdownRunnable.touchListener.logonView.serverField.setText(s);
        dropdownRunnable.touchListener.logonView.serverListLayout.setVisibility(View.GONE);
        dropdownRunnable.touchListener.logonView.serverField.requestFocus();
        dropdownRunnable.touchListener.logonView.serverField.setSelection(s.length());
    }
}
