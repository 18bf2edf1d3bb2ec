/*
 * Cancel-button handler for the GroupRequestView reason dialog that closes the dialog without
 * sending anything.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final GroupRequestView owner;

    CancelDialogClickListener(GroupRequestView owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
