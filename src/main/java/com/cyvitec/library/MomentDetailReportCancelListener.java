/*
 * Dismisses the dialog it was given when clicked, making no change to the moment; the activity
 * reference is kept, but the click does not use it.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class MomentDetailReportCancelListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Dialog dialog;

    MomentDetailReportCancelListener(TXMomentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
