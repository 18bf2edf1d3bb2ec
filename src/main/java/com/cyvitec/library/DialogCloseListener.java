/*
 * Closes the dialog it was given and does nothing else; the activity reference is held but not
 * read here.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final TXSocialGroupCreateActivity activity;
    private final Dialog dialog;

    DialogCloseListener(TXSocialGroupCreateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
