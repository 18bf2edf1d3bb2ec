/*
 * Opens TXModifyPasswordActivity from the account info screen with request code 0, so its result
 * comes back to that activity's onActivityResult.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    private final TXAccountInfoActivity activity;

    ChangePasswordClickListener(TXAccountInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, TXModifyPasswordActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }
}
