/*
 * Applies a pick from the sign-up server history popup: puts the address in the server field,
 * hides the list, and focuses the field with the cursor at the end, since the selection index is
 * s.length().
 */
package com.cyvitec.library.ui;

import android.view.View;

import com.cyvitec.library.view.StringCallback;

class ServerSelectListener implements StringCallback
{
    final ServerListRunnable dropdownRunnable;

    ServerSelectListener(ServerListRunnable runnable)
    {
        dropdownRunnable = runnable;
    }

    @Override
    public void onValue(String s)
    {
        dropdownRunnable.touchListener.signUpView.serverField.setText(s);
        dropdownRunnable.touchListener.signUpView.serverListLayout.setVisibility(View.GONE);
        dropdownRunnable.touchListener.signUpView.serverField.requestFocus();
        dropdownRunnable.touchListener.signUpView.serverField.setSelection(s.length());
    }
}
