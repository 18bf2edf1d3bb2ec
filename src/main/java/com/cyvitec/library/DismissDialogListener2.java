/*
 * Closes the dialog it was built with when clicked, leaving the activity and its photo list
 * untouched.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

    DismissDialogListener2(TXNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View paramView) {
        this.dialog.dismiss();
    }

    final TXNoteActivity activity;
    private final Dialog dialog;
}
