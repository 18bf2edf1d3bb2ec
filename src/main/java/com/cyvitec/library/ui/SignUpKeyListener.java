/*
 * Lets the Enter key submit the sign-up form from its last visible field: the server field while
 * the advanced box is checked, otherwise the repeat-password field. Only key-up fires, other
 * fields are ignored, and returning false keeps the default key handling.
 */
package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.view.View;

class SignUpKeyListener implements View.OnKeyListener
{
    final SignUpView signUpView;

    SignUpKeyListener(SignUpView view)
    {
        signUpView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            if (signUpView.advancedCheckBox.isChecked())
            {
                if (v == signUpView.serverField)
                {
                    signUpView.register();
                }
            }
            else
            {
                if (v == signUpView.repeatPasswordField)
                {
                    signUpView.register();
                }
            }
        }
        return false;
    }
}
