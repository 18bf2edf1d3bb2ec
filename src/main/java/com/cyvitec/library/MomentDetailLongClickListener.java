/*
 * Shows the options for the moment itself on a long press and returns false, so the long click is
 * not reported as consumed.
 */
package com.cyvitec.library;

import android.view.View;

class MomentDetailLongClickListener implements View.OnLongClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailLongClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.showMomentOptions(this.activity.moment);
        return false;
    }
}
