/*
 * Shows TXGroupDetailActivity's title popup anchored to whichever view was clicked, passing false
 * as the second argument.
 */
package com.cyvitec.library;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
    private final TXGroupDetailActivity activity;

    PopupClickListener(TXGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View _v) {
        this.activity.titlePopup.showAnchoredTo(_v, false);
    }
}
