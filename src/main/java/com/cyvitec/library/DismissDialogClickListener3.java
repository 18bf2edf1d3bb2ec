/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else to the
 * profile activity it holds.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogClickListener3 implements OnClickListener {

    final TXUserProfileActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener3(TXUserProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
