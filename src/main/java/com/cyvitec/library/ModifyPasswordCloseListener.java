/*
 * Finishes the password change activity passed in whenever the view it is attached to gets
 * clicked.
 */
package com.cyvitec.library;

import android.view.View;

class ModifyPasswordCloseListener implements View.OnClickListener {
    final TXModifyPasswordActivity activity;

    ModifyPasswordCloseListener(TXModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
