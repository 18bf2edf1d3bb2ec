/*
 * Deletes the current moment through the activity when clicked, then closes the dialog it was
 * given; deletion is requested before the dismissal.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class MomentDetailDeleteConfirmListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Dialog dialog;

    MomentDetailDeleteConfirmListener(TXMomentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteMoment();
        this.dialog.dismiss();
    }
}
