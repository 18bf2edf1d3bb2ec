/*
 * Click listener for the password change screen whose click handler has an empty body, so clicks
 * change nothing.
 */
package com.cyvitec.library;

import android.view.View;

class ModifyPasswordNoOpListener implements View.OnClickListener {
    final TXModifyPasswordActivity activity;

    ModifyPasswordNoOpListener(TXModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
