/*
 * Handles a dialog option by asking the group-creation activity to take a photo. takePhoto is
 * called before the dialog is dismissed.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener2 implements View.OnClickListener {
    final TXSocialGroupCreateActivity activity;
    private final Dialog dialog;

    DialogConfirmListener2(TXSocialGroupCreateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.takePhoto();
        dialog.dismiss();
    }
}
