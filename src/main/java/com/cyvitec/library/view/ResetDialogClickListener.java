/*
 * Dialog button handler for TXGridView that opens the camera through the grid and then closes the
 * dialog.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;

class ResetDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final TXGridView gridView;

    ResetDialogClickListener(TXGridView gridView, Dialog dialog) {
        this.gridView = gridView;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        gridView.openCamera();
        dialog.dismiss();
    }
}
