/*
 * Keeps the sign-up server field in step with the advanced checkbox: checking shows the field, and
 * unchecking hides both the field and the server history list, so the list cannot stay open alone.
 */
package com.cyvitec.library.ui;

import android.view.View;
import android.widget.CompoundButton;

class SignUpCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final SignUpView signUpView;

    SignUpCheckListener(SignUpView view)
    {
        signUpView = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            signUpView.serverField.setVisibility(View.VISIBLE);
        }
        else
        {
            signUpView.serverField.setVisibility(View.GONE);
            signUpView.serverListLayout.setVisibility(View.GONE);
        }
    }
}
