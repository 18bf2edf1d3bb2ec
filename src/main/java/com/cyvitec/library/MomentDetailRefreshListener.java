/*
 * Click listener that keeps a reference to the moment detail activity and hands each click over to
 * it, doing no work of its own.
 */
package com.cyvitec.library;

import android.view.View;

class MomentDetailRefreshListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailRefreshListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click here simply calls the activity's showDeleteConfirm.
        this.activity.showDeleteConfirm();
    }
}
