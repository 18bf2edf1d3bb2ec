/*
 * Button handler that closes a dialog shown for a TXGridView, taking no other action.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final TXGridView gridView;

    DismissDialogClickListener(TXGridView gridView, Dialog dialog) {
        this.gridView = gridView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
