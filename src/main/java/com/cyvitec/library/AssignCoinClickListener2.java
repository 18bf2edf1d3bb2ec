/*
 * Handles clicks on the coin-assign confirmation screen's three buttons. Left cancels and right
 * returns result 1, both closing the screen, while confirm opens a dialog for the total amount.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.view.View;

class AssignCoinClickListener2 implements View.OnClickListener {
    final TXAssignCoinConfirmActivity activity;

    AssignCoinClickListener2(TXAssignCoinConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (v == activity.leftButton) {
            // The result is set on activity, but finish is called on activity.context, which must
            // be a TXBaseActivity or the cast throws.
            activity.setResult(Activity.RESULT_CANCELED);
            ((TXBaseActivity) activity.context).finish();
        } else if (v == activity.rightButton) {
            activity.setResult(1);
            ((TXBaseActivity) activity.context).finish();
        } else if (v == activity.confirmButton) {
            activity.showConfirmDialog(activity.totalAmount);
        }
    }
}
