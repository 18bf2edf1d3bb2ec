/*
 * Starts a logon when Enter is released in the last visible input. That is the server field when
 * the advanced box is checked, and the password field otherwise.
 */
package com.cyvitec.library.ui;

import android.view.KeyEvent;
import android.view.View;

class LogonKeyListener implements View.OnKeyListener {
    final LogonOptionView owner;

    LogonKeyListener(LogonOptionView logonOptionView) {
        this.owner = logonOptionView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (owner.advancedCheckBox.isChecked()) {
            if (view == owner.serverField)
                owner.logon();
        } else if (view == owner.passwordField) {
            owner.logon();
        }
        // Returns false in every case, so the key event is never consumed.
        return false;
    }
}
