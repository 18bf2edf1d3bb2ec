/*
 * Click handler that only dismisses the dialog it was built with; it never reads the activity it
 * stores.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class ClearNoticesCancelListener implements View.OnClickListener {
    final TXNoticeActivity activity;
    private final Dialog dialog;

    ClearNoticesCancelListener(TXNoticeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
