/*
 * On click, asks the activity to delete the current moment and then dismisses the dialog it was
 * given, in that order.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;

class MomentDetailReportConfirmListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;
    private final Dialog dialog;

    MomentDetailReportConfirmListener(TXMomentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.deleteMoment();
        this.dialog.dismiss();
    }
}
