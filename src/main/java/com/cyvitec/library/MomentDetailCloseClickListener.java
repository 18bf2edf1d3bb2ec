package com.cyvitec.library;

import android.view.View;

/**
 * Back button of the moment detail screen.
 */
class MomentDetailCloseClickListener implements View.OnClickListener {
    final TXMomentDetailActivity activity;

    MomentDetailCloseClickListener(TXMomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
