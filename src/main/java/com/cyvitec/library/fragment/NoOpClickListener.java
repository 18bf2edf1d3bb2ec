/*
 * Click handler with an empty onClick, so the view it is set on does nothing when clicked.
 */
package com.cyvitec.library.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    NoOpClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
