/*
 * Forwards taps on the owner's logon button to selectFirstTab and taps on its register button to
 * selectThirdTab. It does nothing when no listener is set or when another view is tapped.
 */
package com.cyvitec.library.ui;

import android.view.View;

class LogonOptionClickListener implements View.OnClickListener {
    final TXLogonOptionMainView owner;

    LogonOptionClickListener(TXLogonOptionMainView txLogonOptionMainView) {
        this.owner = txLogonOptionMainView;
    }

    @Override
    public void onClick(View view) {
        if (view == owner.logonButton) {
            if (owner.logonOptionListener != null) {
                owner.logonOptionListener.selectFirstTab();
            }
        } else if (view == owner.registerButton) {
            if (owner.logonOptionListener != null) {
                owner.logonOptionListener.selectThirdTab();
            }
        }
    }
}
