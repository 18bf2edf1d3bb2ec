/*
 * Dismisses the dialog it was given when clicked, leaving the moment untouched; the activity
 * reference is kept, but the click only touches the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class MomentDetailDeleteCancelListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Dialog dialog;

    MomentDetailDeleteCancelListener(TXMomentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
